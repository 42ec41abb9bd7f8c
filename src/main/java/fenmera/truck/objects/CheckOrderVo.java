/*
 * Describes one freight order as the server sends it: route, goods, fares, vehicle, driver and
 * report data, mapped by Gson through @Expose and @SerializedName. As a Parcelable it moves
 * between Android components. writeToParcel and the Parcel constructor walk the fields in one
 * fixed order, with a marker byte before each nullable number. getChargeAMT and getTakeAMT turn
 * the fares into display text, and compareTo orders records by orderSeq. The display flags isEmpty
 * and isEdit are not parcelled.
 */
package fenmera.truck.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import fenmera.truck.utils.TextUtil;

public class CheckOrderVo implements Parcelable, Comparable<CheckOrderVo> {
    @Expose @SerializedName("time")          public Integer time;          // 요청 시간, 등록일 등
    @Expose @SerializedName("status")        public String status;        // 주선/직접/탁송 등 상태 텍스트
    @Expose @SerializedName("header")        public String header;        // 상태에 따른 텍스트 색상 구분을 위한 헤더 코드
    @Expose @SerializedName("statusCode")    public String statusCode;    // 알림톡 수신에 따른 결과에 따라 변경되는 부분
    @Expose @SerializedName("goodsType")     public String goodsType;     // 화물종류
    @Expose @SerializedName("unloadType")    public String unloadType;    // 하차방법
    @Expose @SerializedName("weight")        public String weight;        // 무게
    @Expose @SerializedName("multiGBN")      public String multiGBN;      // 혼적여부
    @Expose @SerializedName("chargeAMT")     public Integer chargeAMT;     // 회원사 운임
    @Expose @SerializedName("multiSize")     public String multiSize;     // 혼적사이즈
    @Expose @SerializedName("destAddr")      public String destAddr;      // 도착지 주소
    @Expose @SerializedName("payGBN")        public String payGBN;        // 결제 방법
    @Expose @SerializedName("orderSeq")      public String orderSeq;      // 주화물 일련번호
    @Expose @SerializedName("startAddr")     public String startAddr;     // 출발지 주소
    @Expose @SerializedName("takeAMT")       public Integer takeAMT;       // 수취 운임
    @Expose @SerializedName("carTypeName")   public String carTypeName;   // 차종 텍스트
    @Expose @SerializedName("etcGoodsName")  public String etcGoodsName;  // 화물종류등 선택항목이 목록에서 없을 경우 텍스트
    @Expose @SerializedName("orderDate")     public String orderDate;     // 화주 주문 날자
    @Expose @SerializedName("orderCustName") public String orderCustName; // 화물 올린 사람 이름
    @Expose @SerializedName("goodsName")     public String goodsName;     // 화물명
    @Expose @SerializedName("carWeight")     public String carWeight;     // 차량톤수
    @Expose @SerializedName("orderTelNo")    public String orderTelNo;    // 화물 올린 사람 전화번호
    @Expose @SerializedName("alloCarCode")   public Integer alloCarCode;   // 배차된 차량 번호 차량큐 순번임
    @Expose @SerializedName("multiWeight")   public String multiWeight;   // 혼적무게
    @Expose @SerializedName("startTelNo")    public String startTelNo;    // 출발지 받는 사람 전화번호
    @Expose @SerializedName("alloGBN")       public String alloGBN;       // 배차구분 0 주선 1 탁송 2 직접
    @Expose @SerializedName("insCarCode")    public Integer insCarCode;    // 보험회사 번호
    @Expose @SerializedName("destHeader")    public String destHeader;    // 도착지 관련 헤더 텍스트
    @Expose @SerializedName("startSido")     public String startSido;     // 출발지 (시도)
    @Expose @SerializedName("startGungu")    public String startGungu;    // 출발지 (구/군)
    @Expose @SerializedName("startDong")     public String startDong;     // 출발지 (동면읍)
    @Expose @SerializedName("destSido")      public String destSido;      // 도착지 (시도)
    @Expose @SerializedName("destGungu")     public String destGungu;     // 도착지 (구/군)
    @Expose @SerializedName("destDong")      public String destDong;      // 도착지 (동면읍)
    @Expose @SerializedName("mcode")         public String mcode;         // 운행 번호
    @Expose @SerializedName("cccode")        public String cccode;        // 회원사 코드
    @Expose @SerializedName("distance")      public Float distance;      // 운행 거리

    @Expose @SerializedName("orderCust")     public String orderCust;       // 주문자
    @Expose @SerializedName("compDate")      public String compDate;        // 배차후 종결까지 시간

    @Expose @SerializedName("payGBNCode")                  public String payGBNCode;   // 결제 code
    @Expose                                  public String carNo;         // 차량번호

    @Expose @SerializedName("driver")          public String driver;        // 기사명
    @Expose @SerializedName("driverMobile")    public String driverMobile;  // 기사 전화번호

    @Expose @SerializedName("carType")         public String carType;       // 차량종류

    @Expose @SerializedName("straight")        public String straight;      // 불가피한 사유로 무조건 직송?
    @Expose @SerializedName("startTime")       public String startTime;     // 출발지 상차 시간
    @Expose @SerializedName("destTime")        public String destTime;      // 도착지 하차 시간
    @Expose @SerializedName("singoUnit")       public String singoUnit;     // 신고비용 수량
    @Expose @SerializedName("singoItem")       public String singoItem;     // 신고 코드
    @Expose @SerializedName("singoItemName")   public String singoItemName; // 신고 이름
    @Expose @SerializedName("unloadDate")      public String unloadDate;    // 하차 예정일
    @Expose @SerializedName("uploadDate")      public String uploadDate;    // 상차 예정일

    @Expose @SerializedName("alloCarType")     public String alloCarType;   // 필요한 차량 종류 일반, 탑
    @Expose @SerializedName("alloCarWeight")   public String alloCarWeight; // 필요한 차량 사이즈

    @Expose @SerializedName("matchingType")    public String matchingType;  // 매칭방법

    /**
     * Turns the amount into text with String.valueOf, passes that text to TextUtil.InsertComma and
     * appends 원. For example, chargeAMT 150000 hands "150000" to InsertComma. A null amount
     * reaches InsertComma as the text "null", because that is what String.valueOf(Object) produces
     * for null.
     */
    public String getChargeAMT() {
        return TextUtil.InsertComma(String.valueOf(chargeAMT)) + "원";
    }
    /**
     * Uses the same conversion as getChargeAMT, applied to takeAMT, with the same handling of
     * null.
     */
    public String getTakeAMT() {
        return TextUtil.InsertComma(String.valueOf(takeAMT)) + "원";
    }

    public boolean isEmpty;         // 표시하기 위해 임의로 만든 객체인지 여부
    public boolean isEdit;          // 편집 가능한지 여부

    /**
     * Lists every field, including isEmpty and isEdit, which the Parcel code leaves out.
     */
    @Override
    public String toString() {
        return "OrderVo{" +
                "time=" + time +
                ", status='" + status + '\'' +
                ", header='" + header + '\'' +
                ", statusCode='" + statusCode + '\'' +
                ", goodsType='" + goodsType + '\'' +
                ", unloadType='" + unloadType + '\'' +
                ", weight='" + weight + '\'' +
                ", multiGBN='" + multiGBN + '\'' +
                ", chargeAMT=" + chargeAMT +
                ", multiSize='" + multiSize + '\'' +
                ", destAddr='" + destAddr + '\'' +
                ", payGBN='" + payGBN + '\'' +
                ", orderSeq='" + orderSeq + '\'' +
                ", startAddr='" + startAddr + '\'' +
                ", takeAMT=" + takeAMT +
                ", carTypeName='" + carTypeName + '\'' +
                ", etcGoodsName='" + etcGoodsName + '\'' +
                ", orderDate='" + orderDate + '\'' +
                ", orderCustName='" + orderCustName + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", carWeight='" + carWeight + '\'' +
                ", orderTelNo='" + orderTelNo + '\'' +
                ", alloCarCode=" + alloCarCode +
                ", multiWeight='" + multiWeight + '\'' +
                ", startTelNo='" + startTelNo + '\'' +
                ", alloGBN='" + alloGBN + '\'' +
                ", insCarCode=" + insCarCode +
                ", destHeader='" + destHeader + '\'' +
                ", startSido='" + startSido + '\'' +
                ", startGungu='" + startGungu + '\'' +
                ", startDong='" + startDong + '\'' +
                ", destSido='" + destSido + '\'' +
                ", destGungu='" + destGungu + '\'' +
                ", destDong='" + destDong + '\'' +
                ", mcode='" + mcode + '\'' +
                ", cccode='" + cccode + '\'' +
                ", distance=" + distance +
                ", orderCust='" + orderCust + '\'' +
                ", compDate='" + compDate + '\'' +
                ", carNo='" + carNo + '\'' +
                ", driver='" + driver + '\'' +
                ", driverMobile='" + driverMobile + '\'' +
                ", carType='" + carType + '\'' +
                ", payGBNCode='" + payGBNCode + '\'' +
                ", straight='" + straight + '\'' +
                ", startTime='" + startTime + '\'' +
                ", destTime='" + destTime + '\'' +
                ", singoUnit='" + singoUnit + '\'' +
                ", singoItem='" + singoItem + '\'' +
                ", singoItemName='" + singoItemName + '\'' +
                ", unloadDate='" + unloadDate + '\'' +
                ", uploadDate='" + uploadDate + '\'' +
                ", alloCarType='" + alloCarType + '\'' +
                ", alloCarWeight='" + alloCarWeight + '\'' +
                ", matchingType='" + matchingType + '\''+
                ", isEmpty=" + isEmpty +
                ", isEdit=" + isEdit +
                '}';
    }

    /**
     * Leaves every field null or false; callers or Gson fill the public fields afterwards.
     */
    public CheckOrderVo(){
        super();
    }

    /**
     * 0 declares that the parcelled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable Integer or Float gets a marker byte first, because writeInt and writeFloat
        // cannot store null. Example: time 1430 writes 1 and then 1430, while a null time writes
        // only 0 and no int follows.
        if (time == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(time);
        }
        dest.writeString(this.status);
        dest.writeString(this.header);
        dest.writeString(this.statusCode);
        dest.writeString(this.goodsType);
        dest.writeString(this.unloadType);
        dest.writeString(this.weight);
        dest.writeString(this.multiGBN);
        // chargeAMT comes after the seven strings that follow time; the constructor expects its
        // marker at exactly this point.
        if (chargeAMT == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(chargeAMT);
        }
        dest.writeString(this.multiSize);
        dest.writeString(this.destAddr);
        dest.writeString(this.payGBN);
        dest.writeString(this.orderSeq);
        dest.writeString(this.startAddr);
        if (takeAMT == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(takeAMT);
        }
        dest.writeString(this.carTypeName);
        // carType is written straight after carTypeName, not where it is declared among the
        // fields. The constructor reads it at the same point, so the two must move together.
        dest.writeString(this.carType);
        dest.writeString(this.etcGoodsName);
        dest.writeString(this.orderDate);
        dest.writeString(this.orderCustName);
        dest.writeString(this.goodsName);
        dest.writeString(this.carWeight);
        dest.writeString(this.orderTelNo);
        if (alloCarCode == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(alloCarCode);
        }
        dest.writeString(this.multiWeight);
        dest.writeString(this.startTelNo);
        dest.writeString(this.alloGBN);
        if (insCarCode == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(insCarCode);
        }
        dest.writeString(this.destHeader);
        dest.writeString(this.startSido);
        dest.writeString(this.startGungu);
        dest.writeString(this.startDong);
        dest.writeString(this.destSido);
        dest.writeString(this.destGungu);
        dest.writeString(this.destDong);
        dest.writeString(this.mcode);
        dest.writeString(this.cccode);
        // distance is written with writeFloat after its marker, matching readFloat in the
        // constructor.
        if (distance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(distance);
        }
        dest.writeString(this.orderCust);
        dest.writeString(this.compDate);
        dest.writeString(this.payGBNCode);
        dest.writeString(this.carNo);
        dest.writeString(this.driver);
        dest.writeString(this.driverMobile);
        dest.writeString(this.straight);
        dest.writeString(this.startTime);
        dest.writeString(this.destTime);
        dest.writeString(this.singoUnit);
        dest.writeString(this.singoItem);
        dest.writeString(this.singoItemName);
        dest.writeString(this.unloadDate);
        dest.writeString(this.uploadDate);
        dest.writeString(this.alloCarType);
        dest.writeString(this.alloCarWeight);
        // matchingType is the last value written. isEmpty and isEdit are not written at all.
        dest.writeString(this.matchingType);
    }

    /**
     * Rebuilds the fields in the order writeToParcel used, and each readByte decides whether an
     * int or float follows. If one side adds, drops or reorders a field, every later read shifts
     * and takes the wrong value.
     */
    protected CheckOrderVo(Parcel in) {
        if (in.readByte() == 0) {
            time = null;
        } else {
            time = in.readInt();
        }
        this.status = in.readString();
        this.header = in.readString();
        this.statusCode = in.readString();
        this.goodsType = in.readString();
        this.unloadType = in.readString();
        this.weight = in.readString();
        this.multiGBN = in.readString();
        if (in.readByte() == 0) {
            chargeAMT = null;
        } else {
            chargeAMT = in.readInt();
        }
        this.multiSize = in.readString();
        this.destAddr = in.readString();
        this.payGBN = in.readString();
        this.orderSeq = in.readString();
        this.startAddr = in.readString();
        if (in.readByte() == 0) {
            takeAMT = null;
        } else {
            takeAMT = in.readInt();
        }
        this.carTypeName = in.readString();
        // Reads carType right after carTypeName, mirroring the write order rather than the
        // declaration order.
        this.carType = in.readString();
        this.etcGoodsName = in.readString();
        this.orderDate = in.readString();
        this.orderCustName = in.readString();
        this.goodsName = in.readString();
        this.carWeight = in.readString();
        this.orderTelNo = in.readString();
        if (in.readByte() == 0) {
            alloCarCode = null;
        } else {
            alloCarCode = in.readInt();
        }
        this.multiWeight = in.readString();
        this.startTelNo = in.readString();
        this.alloGBN = in.readString();
        if (in.readByte() == 0) {
            insCarCode = null;
        } else {
            insCarCode = in.readInt();
        }
        this.destHeader = in.readString();
        this.startSido = in.readString();
        this.startGungu = in.readString();
        this.startDong = in.readString();
        this.destSido = in.readString();
        this.destGungu = in.readString();
        this.destDong = in.readString();
        this.mcode = in.readString();
        this.cccode = in.readString();
        // Reads the marker and then, only when it is 1, the float for distance.
        if (in.readByte() == 0) {
            distance = null;
        } else {
            distance = in.readFloat();
        }
        this.orderCust = in.readString();
        this.compDate = in.readString();
        this.payGBNCode = in.readString();
        this.carNo = in.readString();
        this.driver = in.readString();
        this.driverMobile = in.readString();
        this.straight = in.readString();
        this.startTime = in.readString();
        this.destTime = in.readString();
        this.singoUnit = in.readString();
        this.singoItem = in.readString();
        this.singoItemName = in.readString();
        this.unloadDate = in.readString();
        this.uploadDate = in.readString();
        this.alloCarType = in.readString();
        this.alloCarWeight = in.readString();
        this.matchingType = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a CheckOrderVo and newArray to allocate arrays for
     * parcelled lists.
     */
    public static final Creator<CheckOrderVo> CREATOR = new Creator<CheckOrderVo>() {
        @Override
        public CheckOrderVo createFromParcel(Parcel in) {
            return new CheckOrderVo(in);
        }

        @Override
        public CheckOrderVo[] newArray(int size) {
            return new CheckOrderVo[size];
        }
    };

    /**
     * Compares orderSeq as strings, so the ordering is lexicographic: "10" sorts before "9". A
     * null orderSeq on either object throws NullPointerException.
     */
    @Override
    public int compareTo(CheckOrderVo another) {
        return orderSeq.compareTo(another.orderSeq);
    }
}
