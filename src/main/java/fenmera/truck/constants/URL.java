/*
 * Fixed server addresses as compile-time string constants, covering API hosts, an image host and
 * full page addresses. NanuriUrl ends in an empty serialnumber query value, so callers append the
 * number.
 */
package fenmera.truck.constants;

public class URL {
    public final static String RequestUrl ="https://app.cargo.example";
    public final static String DAUM_URL = "https://dapi.kakao.com";
    public final static String GCEN_URL = "http://origin.erp.example:4903";
    public final static String AD_IMG_URL = "http://down.cargo.example";
    public final static String DAUM_NAVI_URL = "https://apis-navi.kakaomobility.com";
    public final static String JoinMemberUrl = "https://www.cargo.example/mobile/join/Default.aspx?type=1";
    public final static String FreeBoardUrl = "https://app.cargo.example/app/board/list/R6";
    public final static String NanuriUrl = "https://app.cargo.example/app/board/detail/R6?serialnumber=";

}
