/*
 * Holds one freight order as received from the server: Gson fills the public fields by their
 * serialized names, and the object is then passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor share one fixed field order, and each nullable Integer
 * or Float is preceded by a presence byte, so the two must always be edited together. The two
 * amount getters turn the numeric charge and take amounts into display text through
 * TextUtil.InsertComma. The isEmpty and isEdit flags live only in memory: neither is written to a
 * Parcel nor marked with @Expose.
 */
package fenmera.truck.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import fenmera.truck.utils.TextUtil;

/**
 * Fields are public and mutable, so callers read and write them directly. Most codes stay as
 * String, so comparisons must be made against text such as "0" rather than against integers.
 */
public class OrderVo implements Parcelable {
    /**
     * Boxed Integer, so a key missing from the JSON leaves null instead of 0. The parcel code
     * marks that null with a leading flag byte.
     */
    @Expose
    @SerializedName("time")
    public Integer time;//	취소취득시 사용
    @Expose
    @SerializedName("status")
    public String status;//	접수중,예약완료/배차중,배차완료,기사상차,기사하차,고객락인
    @Expose
    @SerializedName("header")
    public String header;//	화물정보
    @Expose
    @SerializedName("statusCode")
    public String statusCode;//	0:접수중1:예약완료/배차중2:배차완료3:기사상차4:기사하차5:고객락인
    @Expose
    @SerializedName("goodsType")
    public String goodsType;//	오더관련정보 조회시 화물종류
    @Expose
    @SerializedName("unloadType")
    public String unloadType;//	오더관련정보조회시 하차방법
    @Expose
    @SerializedName("weight")
    public String weight;//	화물무게
    @Expose
    @SerializedName("multiGBN")
    public String multiGBN;//	다중배차여부 N이 아닐 경우 다중배차
    /**
     * Kept as a raw number for the parcel code and formatted for display by getChargeAMT.
     */
    @Expose
    @SerializedName("chargeAMT")
    public Integer chargeAMT;//	청구금액
    @Expose
    @SerializedName("multiSize")
    public String multiSize;
    @Expose
    @SerializedName("destAddr")
    public String destAddr;//	도착주소
    @Expose
    @SerializedName("payGBN")
    public String payGBN;//	결제타입
    @Expose
    @SerializedName("orderSeq")
    public String orderSeq;//	주문번호
    @Expose
    @SerializedName("startAddr")
    public String startAddr;//	출발주소
    /**
     * Formatted for display by getTakeAMT in the same way as chargeAMT.
     */
    @Expose
    @SerializedName("takeAMT")
    public Integer takeAMT;//	배차가 지급할 금액
    @Expose
    @SerializedName("carTypeName")
    public String carTypeName;//	차량종류카오카 차 사용시
    @Expose
    @SerializedName("carType")
    public String carType;//	차량종류 1.1t 2.1.4t 3.2.5t 4.3.5t 5.5t 6.6.5t 7.8t 8.11t 9.14t 10.기타
    @Expose
    @SerializedName("etcGoodsName")
    public String etcGoodsName;//	기타화물
    @Expose
    @SerializedName("orderDate")
    public String orderDate;
    @Expose
    @SerializedName("orderCustName")
    public String orderCustName;//	주문업체
    @Expose
    @SerializedName("goodsName")
    public String goodsName;
    @Expose
    @SerializedName("carWeight")
    public String carWeight;//	차량적재무게
    @Expose
    @SerializedName("orderTelNo")
    public String orderTelNo;//	전화번호
    @Expose
    @SerializedName("alloCarCode")
    public Integer alloCarCode;//	자사, 고객사 배차확정건 배차차량코드
    @Expose
    @SerializedName("multiWeight")
    public String multiWeight;
    @Expose
    @SerializedName("startTelNo")
    public String startTelNo;//	출발지 전화번호
    @Expose
    @SerializedName("alloGBN")
    public String alloGBN;//	알로지 오더인지 파악a-알로지,n-일반
    @Expose
    @SerializedName("insCarCode")
    public Integer insCarCode;//	카오카에서사용
    @Expose
    @SerializedName("destHeader")
    public String destHeader;
    @Expose
    @SerializedName("startSido")
    public String startSido;//	출발지 시도
    @Expose
    @SerializedName("startGungu")
    public String startGungu;//	출발지 구군
    @Expose
    @SerializedName("startDong")
    public String startDong;//	출발지 동
    @Expose
    @SerializedName("destSido")
    public String destSido;//	도착지시도
    @Expose
    @SerializedName("destGungu")
    public String destGungu;//	도착지 구군
    @Expose
    @SerializedName("destDong")
    public String destDong;//	도착지 동
    @Expose
    @SerializedName("mcode")
    public String mcode;
    @Expose
    @SerializedName("cccode")
    public String cccode;
    /**
     * The only Float field, so it is the one value written with writeFloat and read with readFloat
     * behind its presence byte.
     */
    @Expose
    @SerializedName("distance")
    public Float distance;//	두지점사이거리
    @Expose
    @SerializedName("orderCust")
    public String orderCust;//	자사인지 고객사인지 판단하는 값0 : 자사그외는 고객사
    @Expose
    @SerializedName("compDate")
    public String compDate;//	호출버튼 누른 시간
    @Expose
    @SerializedName("payGBNCode")
    public String payGBNCode;//	결제타입코드
    @Expose
    public String carNo;//	자사 차량운행일보에서사용(운행종결)
    @Expose
    @SerializedName("driver")
    public String driver;//	자사 차량운행일보에서사용(운행종결)
    @Expose
    @SerializedName("driverMobile")
    public String driverMobile;//	자사 차량운행일보에서사용(운행종결)
    @Expose
    @SerializedName("straight")
    public String straight;
    @Expose
    @SerializedName("startTime")
    public String startTime;//	출발지 도착시간
    @Expose
    @SerializedName("destTime")
    public String destTime;//	도착지 도착시간
    @Expose
    @SerializedName("singoUnit")
    public String singoUnit;//	신고 단위
    @Expose
    @SerializedName("singoItem")
    public String singoItem;//	신고 물품
    @Expose
    @SerializedName("singoItemName")
    public String singoItemName;//	신고 물품이름
    @Expose
    @SerializedName("unloadDate")
    public String unloadDate;//	(상차날짜시간)
    @Expose
    @SerializedName("uploadDate")
    public String uploadDate;//	(하차날짜)
    @Expose
    @SerializedName("alloCarType")
    public String alloCarType;//	lo 회원사 매니저 차종
    @Expose
    @SerializedName("alloCarWeight")
    public String alloCarWeight;//	lo 회원사 매니저 적재
    @Expose
    @SerializedName("matchingType")
    public String matchingType;//	lo 오더 매칭 타입 ""일반매칭 / S회원매니저매칭(필수, 운송비, 매니저 역경매) / M시스템 매니저매칭(운송비 역경매) / O기사주문배차 / C자사배차 / V기다리기
    @Expose
    @SerializedName("orgOrderTime")
    public String orgOrderTime;
    @Expose
    @SerializedName("orderTime")
    public String orderTime;//	예약시간
    @Expose
    @SerializedName("payDD")
    public String payDD;
    @Expose
    @SerializedName("startJibun")
    public String startJibun;//	출발지 지번주소
    @Expose
    @SerializedName("startRoad")
    public String startRoad;//	출발지 도로명주소
    @Expose
    @SerializedName("startDetail")
    public String startDetail;//	출발지 상세 주소(층수, 호수, 동)
    @Expose
    @SerializedName("startKind")
    public Integer startKind;//	출발지 장소종류(0:학교, 1:기업, 2:관공서, 3:단체, 4:상가, 5:가정, 6:재래시장)
    @Expose
    @SerializedName("destJibun")
    public String destJibun;//	도착지 지번주소
    @Expose
    @SerializedName("destRoad")
    public String destRoad;//	도착지 도로명주소
    @Expose
    @SerializedName("destDetail")
    public String destDetail;//	도착지 상세주소(층수, 호수, 동)
    @Expose
    @SerializedName("destKind")
    public Integer destKind;//	도착지 장소종류 (0:학교, 1:기업, 2:관공서, 3:단체, 4:상가, 5:가정, 6:재래시장)
    @Expose
    @SerializedName("groupYn")
    public String groupYn;//	운송그룹여부 (Y:운송그룹, N:일반)
    @Expose
    @SerializedName("groupName")
    public String groupName;//	운송그룹명 ('|||' 로 구분)
    @Expose
    @SerializedName("startLoc")
    public String startLoc;//	출발지 좌표
    @Expose
    @SerializedName("destLoc")
    public String destLoc;//	도착지 좌표
    @Expose
    @SerializedName("sendAmtGbn")
    public String sendAmtGbn;//	운임금액 타입(0:제한된 운임금액보다 높은 금액으로 요청 가능, 1:고정운임금액)
    /**
     * 세금계산서 정보
     */
    @Expose
    @SerializedName("tax_MGTKEY")
    public String tax_MGTKEY;
    @Expose
    @SerializedName("tax_Order_Seq")
    public String tax_Order_Seq;
    @Expose
    @SerializedName("tax_Status")
    public String tax_Status;
    @Expose
    @SerializedName("tax_WriteDate")
    public String tax_WriteDate;
    @Expose
    @SerializedName("tax_MODIFYCODE")
    public String tax_MODIFYCODE;
    @Expose
    @SerializedName("tax_NTSCONFIRMNUM")
    public String tax_NTSCONFIRMNUM;
    @Expose
    @SerializedName("tax_ORGNTSCONFIRMNUM")
    public String tax_ORGNTSCONFIRMNUM;
    @Expose
    @SerializedName("invoice_FileName")
    public String invoice_FileName;
    @Expose
    @SerializedName("invoice_SerialNumber")
    public String invoice_SerialNumber;
    public boolean isEmpty;
    /**
     * Like isEmpty, it is neither exposed to Gson nor parceled, so it resets to false after a
     * Parcel round trip.
     */
    public boolean isEdit;

    // 콤마와 "원"을 붙인 금액 표시
    public String getChargeAMT() {
        // String.valueOf on the boxed Integer yields the text "null" when no amount was set. That
        // text is what reaches InsertComma before 원 is appended.
        return TextUtil.InsertComma(String.valueOf(chargeAMT))+"원";
    }
    public String getTakeAMT() {
        // Applies the same formatting as getChargeAMT to takeAMT, including passing on the "null"
        // text when the amount is missing.
        return TextUtil.InsertComma(String.valueOf(takeAMT))+"원";
    }
    /**
     * Debug text listing every field, with strings quoted and numbers bare. carType appears after
     * driverMobile rather than in declaration order, so field order in logs does not follow the
     * class.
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
                ", matchingType='" + matchingType + '\'' +
                ", orgOrderTime='" + orgOrderTime + '\'' +
                ", orderTime='" + orderTime + '\'' +
                ", payDD='" + payDD + '\'' +
                ", startJibun='" + startJibun + '\'' +
                ", startRoad='" + startRoad + '\'' +
                ", startDetail='" + startDetail + '\'' +
                ", startKind=" + startKind +
                ", destJibun='" + destJibun + '\'' +
                ", destRoad='" + destRoad + '\'' +
                ", destDetail='" + destDetail + '\'' +
                ", destKind=" + destKind +
                ", groupYn='" + groupYn + '\'' +
                ", groupName='" + groupName + '\'' +
                ", startLoc='" + startLoc + '\'' +
                ", destLoc='" + destLoc + '\'' +
                ", sendAmtGbn='" + sendAmtGbn + '\'' +
                ", tax_MGTKEY='" + tax_MGTKEY + '\'' +
                ", tax_Order_Seq='" + tax_Order_Seq + '\'' +
                ", tax_Status='" + tax_Status + '\'' +
                ", tax_WriteDate='" + tax_WriteDate + '\'' +
                ", tax_MODIFYCODE='" + tax_MODIFYCODE + '\'' +
                ", tax_NTSCONFIRMNUM='" + tax_NTSCONFIRMNUM + '\'' +
                ", tax_ORGNTSCONFIRMNUM='" + tax_ORGNTSCONFIRMNUM + '\'' +
                ", invoice_FileName='" + invoice_FileName + '\'' +
                ", invoice_SerialNumber='" + invoice_SerialNumber + '\'' +
                ", isEmpty=" + isEmpty +
                ", isEdit=" + isEdit +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only case the Parcelable
     * contents mask flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed sequence that the Parcel constructor reads back one for one.
     * Strings go through writeString, which also carries null, while each boxed number is written
     * as a flag byte: 0 for null, or 1 followed by the value. Inserting, removing or reordering a
     * write without the same change in the constructor shifts every later read onto the wrong
     * bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: a null time writes the single byte 0, while a time of 30 writes the byte 1 and
        // then the int 30.
        if (time == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.time);
        }
        dest.writeString(this.status);
        dest.writeString(this.header);
        dest.writeString(this.statusCode);
        dest.writeString(this.goodsType);
        dest.writeString(this.unloadType);
        dest.writeString(this.weight);
        dest.writeString(this.multiGBN);
        // chargeAMT uses the same flag-then-value layout, so a null amount costs one byte and the
        // reader skips readInt.
        if (chargeAMT == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.chargeAMT);
        }
        dest.writeString(this.multiSize);
        dest.writeString(this.destAddr);
        dest.writeString(this.payGBN);
        dest.writeString(this.orderSeq);
        dest.writeString(this.startAddr);
        // The flag byte for takeAMT sits between startAddr and carTypeName in the stream, matching
        // the constructor.
        if (takeAMT == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.takeAMT);
        }
        dest.writeString(this.carTypeName);
        // carType follows carTypeName here and in the constructor rather than sitting at its
        // declaration position, and both sides must keep this order.
        dest.writeString(this.carType);
        dest.writeString(this.etcGoodsName);
        dest.writeString(this.orderDate);
        dest.writeString(this.orderCustName);
        dest.writeString(this.goodsName);
        dest.writeString(this.carWeight);
        dest.writeString(this.orderTelNo);
        // A flag byte of 1 marks that an int follows. Without it the reader could not tell a
        // missing code from any int value such as 0.
        if (alloCarCode == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.alloCarCode);
        }
        dest.writeString(this.multiWeight);
        dest.writeString(this.startTelNo);
        dest.writeString(this.alloGBN);
        // insCarCode uses the same presence flag, placed after alloGBN on both sides.
        if (insCarCode == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.insCarCode);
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
        // This is the Float form of the flag layout: byte 1 then writeFloat, matched by readFloat
        // in the constructor.
        if (distance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(this.distance);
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
        dest.writeString(this.matchingType);
        dest.writeString(this.orgOrderTime);
        dest.writeString(this.orderTime);
        dest.writeString(this.payDD);
        dest.writeString(this.startJibun);
        dest.writeString(this.startRoad);
        dest.writeString(this.startDetail);
        // 0 is itself a listed place kind, so it cannot stand for absent. The flag byte keeps null
        // distinct from kind 0.
        if (startKind == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.startKind);
        }
        dest.writeString(this.destJibun);
        dest.writeString(this.destRoad);
        dest.writeString(this.destDetail);
        // destKind uses the same flag layout as startKind and is written after destDetail.
        if (destKind == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.destKind);
        }
        dest.writeString(this.groupYn);
        dest.writeString(this.groupName);
        dest.writeString(this.startLoc);
        dest.writeString(this.destLoc);
        dest.writeString(this.sendAmtGbn);
        dest.writeString(this.tax_MGTKEY);
        dest.writeString(this.tax_Order_Seq);
        dest.writeString(this.tax_Status);
        dest.writeString(this.tax_WriteDate);
        dest.writeString(this.tax_MODIFYCODE);
        dest.writeString(this.tax_NTSCONFIRMNUM);
        dest.writeString(this.tax_ORGNTSCONFIRMNUM);
        dest.writeString(this.invoice_FileName);
        // This is the last write, so any field added after it must also be read last in the
        // constructor.
        dest.writeString(this.invoice_SerialNumber);
    }

    /**
     * Used by Gson, which fills fields through reflection, and by code that sets fields by hand.
     * Every field starts null or false.
     */
    public OrderVo() {
    }

    /**
     * Rebuilds an order from a Parcel produced by writeToParcel, reading in exactly the same
     * order, and is reached through CREATOR. isEmpty and isEdit are not read, so they stay false.
     */
    protected OrderVo(Parcel in) {
        // A flag byte of 0 means time was null; otherwise an int follows and is autoboxed.
        if (in.readByte() == 0) {
            this.time = null;
        } else {
            this.time = in.readInt();
        }
        this.status = in.readString();
        this.header = in.readString();
        this.statusCode = in.readString();
        this.goodsType = in.readString();
        this.unloadType = in.readString();
        this.weight = in.readString();
        this.multiGBN = in.readString();
        // chargeAMT's flag is read only after the seven strings from status to multiGBN, the same
        // count written before it.
        if (in.readByte() == 0) {
            this.chargeAMT = null;
        } else {
            this.chargeAMT = in.readInt();
        }
        this.multiSize = in.readString();
        this.destAddr = in.readString();
        this.payGBN = in.readString();
        this.orderSeq = in.readString();
        this.startAddr = in.readString();
        // The takeAMT flag follows startAddr, mirroring the write side.
        if (in.readByte() == 0) {
            this.takeAMT = null;
        } else {
            this.takeAMT = in.readInt();
        }
        this.carTypeName = in.readString();
        // carType is read right after carTypeName to match the write order.
        this.carType = in.readString();
        this.etcGoodsName = in.readString();
        this.orderDate = in.readString();
        this.orderCustName = in.readString();
        this.goodsName = in.readString();
        this.carWeight = in.readString();
        this.orderTelNo = in.readString();
        // For alloCarCode, flag 1 reads the int and flag 0 leaves null.
        if (in.readByte() == 0) {
            this.alloCarCode = null;
        } else {
            this.alloCarCode = in.readInt();
        }
        this.multiWeight = in.readString();
        this.startTelNo = in.readString();
        this.alloGBN = in.readString();
        // The insCarCode flag is read after alloGBN, matching its write.
        if (in.readByte() == 0) {
            this.insCarCode = null;
        } else {
            this.insCarCode = in.readInt();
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
        // distance comes back through readFloat, matching writeFloat.
        if (in.readByte() == 0) {
            this.distance = null;
        } else {
            this.distance = in.readFloat();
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
        this.orgOrderTime = in.readString();
        this.orderTime = in.readString();
        this.payDD = in.readString();
        this.startJibun = in.readString();
        this.startRoad = in.readString();
        this.startDetail = in.readString();
        // The flag byte keeps a null startKind apart from kind 0.
        if (in.readByte() == 0) {
            this.startKind = null;
        } else {
            this.startKind = in.readInt();
        }
        this.destJibun = in.readString();
        this.destRoad = in.readString();
        this.destDetail = in.readString();
        if (in.readByte() == 0) {
            this.destKind = null;
        } else {
            this.destKind = in.readInt();
        }
        this.groupYn = in.readString();
        this.groupName = in.readString();
        this.startLoc = in.readString();
        this.destLoc = in.readString();
        this.sendAmtGbn = in.readString();
        // The tax invoice strings are the final reads, so a missing or extra read before this
        // point would misalign all of them.
        this.tax_MGTKEY = in.readString();
        this.tax_Order_Seq = in.readString();
        this.tax_Status = in.readString();
        this.tax_WriteDate = in.readString();
        this.tax_MODIFYCODE = in.readString();
        this.tax_NTSCONFIRMNUM = in.readString();
        this.tax_ORGNTSCONFIRMNUM = in.readString();
        this.invoice_FileName = in.readString();
        this.invoice_SerialNumber = in.readString();
    }

    /**
     * Android looks up this static field by name to unmarshal an OrderVo from a Parcel or Bundle.
     * Renaming or removing it makes reading a parceled order fail.
     */
    public static final Creator<OrderVo> CREATOR = new Creator<OrderVo>() {
        @Override
        public OrderVo createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes the fields in writeToParcel
            // order.
            return new OrderVo(source);
        }

        @Override
        public OrderVo[] newArray(int size) {
            // Returns an array of nulls of the requested size, used for parceled arrays of orders.
            return new OrderVo[size];
        }
    };
}
