/*
 * Serializable bundle of public address fields with no methods; coordinates are strings, depth and
 * type are ints.
 */
package fenmera.truck.objects;

import java.io.Serializable;

public class AddressVo implements Serializable {
    public String address;
    public int depth;
    public String emdNm;
    public String sggNm;
    public String siNm;
    public String lng;
    public String lnt;
    public int type;
    public String placeName;
}
