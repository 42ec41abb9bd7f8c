/*
 * Empty marker type: created without arguments and carries no data.
 */
package fenmera.truck.Bus;

public class Close {
    public Close() {}
}
