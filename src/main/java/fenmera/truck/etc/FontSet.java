/*
 * Reads and stores one text size and one color for each of six fields through SP, keyed by Const
 * constants, and falls back to DefaultFont when nothing is stored. Each getter queries storage on
 * every call and copies the result into its field before returning it. Each setter writes the
 * field and then persists the value under the key its getter reads. The fields hold only the last
 * value read or written; no getter returns them without reloading.
 */
package fenmera.truck.etc;

import android.content.Context;

import fenmera.truck.constants.Const;
import fenmera.truck.utils.SP;

public class FontSet {

    /**
     * Copy of the last size read or written per field; each getter refreshes it from storage
     * first.
     */
    private float UpLoadNmSize;
    private float DnLoadNmSize;
    private float FeeSize;
    private float GoodsSize;
    private float CarTypeSize;
    private float paySize;

    /**
     * Copy of the last color read or written per field, refreshed from storage the same way.
     */
    private int UpLoadNmColor;
    private int DnLoadNmColor;
    private int FeeColor;
    private int GoodsColor;
    private int CarTypeColor;
    private int payColor;

    /**
     * Context handed to every SP read and write for the object's lifetime.
     */
    Context context;

    public FontSet(Context context) {
        this.context = context;
    }

    public int getCarTypeColor() {
        // A stored value overrides DefaultFont, so changing DefaultFont.CarTypeColor affects only
        // values that were never saved; every getter works this way.
        CarTypeColor = SP.getData(context, Const.COLOR_CARTYPE, DefaultFont.CarTypeColor);
        return CarTypeColor;
    }

    public float getCarTypeSize() {
        CarTypeSize = SP.getData(context, Const.SIZE_CARTYPE, Float.valueOf(DefaultFont.CarTypeSize));
        return CarTypeSize;
    }

    public int getDnLoadNmColor() {
        DnLoadNmColor = SP.getData(context, Const.COLOR_DNLOAD_NAME, DefaultFont.DnLoadNmColor);
        return DnLoadNmColor;
    }

    public float getDnLoadNmSize() {
        DnLoadNmSize = SP.getData(context, Const.SIZE_DNLOAD_NAME, Float.valueOf(DefaultFont.DnLoadNmSize));
        return DnLoadNmSize;
    }

    public int getFeeColor() {
        FeeColor = SP.getData(context, Const.COLOR_FEE, DefaultFont.FeeColor);
        return FeeColor;
    }

    public float getFeeSize() {
        FeeSize = SP.getData(context, Const.SIZE_FEE, Float.valueOf(DefaultFont.FeeSize));
        return FeeSize;
    }

    public int getGoodsColor() {
        GoodsColor = SP.getData(context, Const.COLOR_GOODS, DefaultFont.GoodsColor);
        return GoodsColor;
    }

    public float getGoodsSize() {
        GoodsSize = SP.getData(context, Const.SIZE_GOODS, Float.valueOf(DefaultFont.GoodsSize));
        return GoodsSize;
    }

    public int getPayColor() {
        payColor = SP.getData(context, Const.COLOR_PAY, DefaultFont.PayColor);
        return payColor;
    }

    public float getPaySize() {
        paySize = SP.getData(context, Const.SIZE_PAY, Float.valueOf(DefaultFont.PaySize));
        return paySize;
    }

    public int getUpLoadNmColor() {
        UpLoadNmColor = SP.getData(context, Const.COLOR_UPLOAD_NAME, DefaultFont.UpLoadNmColor);
        return UpLoadNmColor;
    }

    public float getUpLoadNmSize() {
        UpLoadNmSize = SP.getData(context, Const.SIZE_UPLOAD_NAME, Float.valueOf(DefaultFont.UpLoadNmSize));
        return UpLoadNmSize;
    }

    public void setCarTypeColor(int carTypeColor) {
        CarTypeColor = carTypeColor;
        // The value is persisted under the key getCarTypeColor reads, so the next get returns it;
        // each other setter pairs with its getter the same way.
        SP.setData(context, Const.COLOR_CARTYPE, carTypeColor);
    }

    public void setCarTypeSize(float carTypeSize) {
        CarTypeSize = carTypeSize;
        SP.setData(context, Const.SIZE_CARTYPE, carTypeSize);
    }

    public void setDnLoadNmColor(int dnLoadNmColor) {
        DnLoadNmColor = dnLoadNmColor;
        SP.setData(context, Const.COLOR_DNLOAD_NAME, dnLoadNmColor);
    }

    public void setDnLoadNmSize(float dnLoadNmSize) {
        DnLoadNmSize = dnLoadNmSize;
        SP.setData(context, Const.SIZE_DNLOAD_NAME, dnLoadNmSize);
    }

    public void setFeeColor(int feeColor) {
        FeeColor = feeColor;
        SP.setData(context, Const.COLOR_FEE, feeColor);
    }

    public void setFeeSize(float feeSize) {
        FeeSize = feeSize;
        SP.setData(context, Const.SIZE_FEE, feeSize);
    }

    public void setGoodsColor(int goodsColor) {
        GoodsColor = goodsColor;
        SP.setData(context, Const.COLOR_GOODS, goodsColor);
    }

    public void setGoodsSize(float goodsSize) {
        GoodsSize = goodsSize;
        SP.setData(context, Const.SIZE_GOODS, goodsSize);
    }

    public void setPayColor(int payColor) {
        this.payColor = payColor;
        SP.setData(context, Const.COLOR_PAY, payColor);
    }

    public void setPaySize(float paySize) {
        this.paySize = paySize;
        SP.setData(context, Const.SIZE_PAY, paySize);
    }

    public void setUpLoadNmColor(int upLoadNmColor) {
        UpLoadNmColor = upLoadNmColor;
        SP.setData(context, Const.COLOR_UPLOAD_NAME, upLoadNmColor);
    }

    public void setUpLoadNmSize(float upLoadNmSize) {
        UpLoadNmSize = upLoadNmSize;
        SP.setData(context, Const.SIZE_UPLOAD_NAME, upLoadNmSize);
    }
}
