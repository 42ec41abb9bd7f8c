/*
 * Holds one vehicle's location and, for each attachment type, a Y/N flag with the file name of its
 * photo, plus the register and send times. Every flag starts as "N" and every photo name as null
 * until a setter or Gson fills it. The two times arrive as long timestamps under the JSON keys
 * registerDate and sendDate. Each getter turns its timestamp into a Date on first use and keeps it
 * in a transient field, which the setters also write.
 */
package fenmera.truck.objects;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * 차량 사진 정보 Value Object
 */
public class CarItemVO {
    /**
     * An Integer rather than an int, so a missing sequence stays null instead of becoming 0.
     */
    private Integer itemNo;         // 시퀀스
    private String carCode;         // 차량 코드
    private String zipCode;         // 우편번호
    private String address;         // 기본주소
    private String addressDetail;   // 상세주소
    /**
     * Each flag field is initialised to "N", so an object that was never given a value for it
     * reports "N" rather than null.
     */
    private String reflSmallYn="N";      // 소형반사판 부착여부
    private String reflSmallPhoto;  // 소형반사판 이미지 파일명
    private String reflLargeYn="N";      // 대형반사판 부착여부
    private String reflLargePhoto;  // 대형반사판 이미지 파일명
    private String eyeStickerYn="N";     // 눈스티커 부착여부
    private String eyeStickerPhoto; // 눈스티커 이미지 파일명
    private String promoStickerYn="N";   // 광고 스티커 부착여부
    private String promoStickerPhoto;    // 광고 스티커 이미지 파일명
    private String promoSticker2Yn="N";  // 광고 스티커2 부착여부
    private String promoSticker2Photo;   // 광고 스티커2 이미지 파일명
    private String rightWarnYn="N";      // 우 회전주의보 부착여부
    private String rightWarnPhoto;  // 우 회전주의보 이미지 파일명
    private String blindSpotYn="N";      // 우 사각지대 부착여부
    private String blindSpotPhoto;  // 우 사각지대 이미지 파일명
    private String speedLimitTopYn="N";  // 최고속도/후미락 부착여부
    private String speedLimitTopPhoto;   // 최고속도/후미락 이미지 파일명
    private String speedLimitCargoYn="N";// 최고속도/화물고정장치 부착여부
    private String speedLimitCargoPhoto; // 최고속도/화물고정장치 이미지 파일명
    private String towedYn="N";          // 견인부착대 부착여부
    private String towedPhoto;      // 견인부착대 이미지

    /**
     * Gson reads the JSON key registerDate into this long, which is passed as-is to new Date(long)
     * and so is taken as milliseconds since the epoch; 0, the default when the key is absent,
     * means no date.
     */
    @SerializedName("registerDate")
    private long registerDateTimestamp; // 차량 정보 등록일 timestamp
    /**
     * transient, so Gson neither reads nor writes it; it only caches the Date built from
     * registerDateTimestamp or the one given to setRegisterDate.
     */
    private transient Date registerDate; // 차량 정보 등록일
    @SerializedName("sendDate")
    private long sendDateTimestamp;     // 차량 정보 전송일 timestamp
    private transient Date sendDate;    // 차량 정보 전송일

    public String getAddress() {
        return address;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getBlindSpotPhoto() {
        return blindSpotPhoto;
    }

    public String getBlindSpotYn() {
        return blindSpotYn;
    }

    public String getCarCode() {
        return carCode;
    }

    public String getEyeStickerPhoto() {
        return eyeStickerPhoto;
    }

    public String getEyeStickerYn() {
        return eyeStickerYn;
    }

    public Integer getItemNo() {
        return itemNo;
    }

    public String getPromoSticker2Photo() {
        return promoSticker2Photo;
    }

    public String getPromoSticker2Yn() {
        return promoSticker2Yn;
    }

    public String getPromoStickerPhoto() {
        return promoStickerPhoto;
    }

    public String getPromoStickerYn() {
        return promoStickerYn;
    }

    public String getReflLargePhoto() {
        return reflLargePhoto;
    }

    public String getReflLargeYn() {
        return reflLargeYn;
    }

    public String getReflSmallPhoto() {
        return reflSmallPhoto;
    }

    public String getReflSmallYn() {
        return reflSmallYn;
    }

    /**
     * Returns null while the timestamp is 0, otherwise a Date that is built once and reused on
     * later calls.
     */
    public Date getRegisterDate() {
        if(registerDateTimestamp == 0) return null;
        // The cache is filled only when empty. Example: with a timestamp of 1000 the first call
        // creates a Date one second past the epoch, and later calls return that same object. If
        // setRegisterDate stored a Date earlier, that Date is returned instead of one built from
        // the timestamp.
        if(registerDate == null) registerDate = new Date(registerDateTimestamp);
        return registerDate;
    }

    public String getRightWarnPhoto() {
        return rightWarnPhoto;
    }

    public String getRightWarnYn() {
        return rightWarnYn;
    }

    /**
     * Follows the same rule as getRegisterDate, on sendDateTimestamp: a timestamp of 0 gives null,
     * and any other value gives a Date that is built lazily and then kept.
     */
    public Date getSendDate() {
        if(sendDateTimestamp == 0) return null;
        if(sendDate == null) sendDate = new Date(sendDateTimestamp);
        return sendDate;
    }

    public String getSpeedLimitCargoPhoto() {
        return speedLimitCargoPhoto;
    }

    public String getSpeedLimitCargoYn() {
        return speedLimitCargoYn;
    }

    public String getSpeedLimitTopPhoto() {
        return speedLimitTopPhoto;
    }

    public String getSpeedLimitTopYn() {
        return speedLimitTopYn;
    }

    public String getTowedPhoto() {
        return towedPhoto;
    }

    public String getTowedYn() {
        return towedYn;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setBlindSpotPhoto(String blindSpotPhoto) {
        this.blindSpotPhoto = blindSpotPhoto;
    }

    public void setBlindSpotYn(String blindSpotYn) {
        this.blindSpotYn = blindSpotYn;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    public void setEyeStickerPhoto(String eyeStickerPhoto) {
        this.eyeStickerPhoto = eyeStickerPhoto;
    }

    public void setEyeStickerYn(String eyeStickerYn) {
        this.eyeStickerYn = eyeStickerYn;
    }

    public void setItemNo(Integer itemNo) {
        this.itemNo = itemNo;
    }

    public void setPromoSticker2Photo(String promoSticker2Photo) {
        this.promoSticker2Photo = promoSticker2Photo;
    }

    public void setPromoSticker2Yn(String promoSticker2Yn) {
        this.promoSticker2Yn = promoSticker2Yn;
    }

    public void setPromoStickerPhoto(String promoStickerPhoto) {
        this.promoStickerPhoto = promoStickerPhoto;
    }

    public void setPromoStickerYn(String promoStickerYn) {
        this.promoStickerYn = promoStickerYn;
    }

    public void setReflLargePhoto(String reflLargePhoto) {
        this.reflLargePhoto = reflLargePhoto;
    }

    public void setReflLargeYn(String reflLargeYn) {
        this.reflLargeYn = reflLargeYn;
    }

    public void setReflSmallPhoto(String reflSmallPhoto) {
        this.reflSmallPhoto = reflSmallPhoto;
    }

    public void setReflSmallYn(String reflSmallYn) {
        this.reflSmallYn = reflSmallYn;
    }

    /**
     * Changes only the cached Date and leaves registerDateTimestamp untouched. getRegisterDate
     * hands this value back only while the timestamp is nonzero, and Gson output still carries the
     * old timestamp.
     */
    public void setRegisterDate(Date registerDate) {
        this.registerDate = registerDate;
    }

    public void setRightWarnPhoto(String rightWarnPhoto) {
        this.rightWarnPhoto = rightWarnPhoto;
    }

    public void setRightWarnYn(String rightWarnYn) {
        this.rightWarnYn = rightWarnYn;
    }

    /**
     * Like setRegisterDate, this writes only the cached Date, not sendDateTimestamp. A zero
     * timestamp therefore still makes getSendDate return null.
     */
    public void setSendDate(Date sendDate) {
        this.sendDate = sendDate;
    }

    public void setSpeedLimitCargoPhoto(String speedLimitCargoPhoto) {
        this.speedLimitCargoPhoto = speedLimitCargoPhoto;
    }

    public void setSpeedLimitCargoYn(String speedLimitCargoYn) {
        this.speedLimitCargoYn = speedLimitCargoYn;
    }

    public void setSpeedLimitTopPhoto(String speedLimitTopPhoto) {
        this.speedLimitTopPhoto = speedLimitTopPhoto;
    }

    public void setSpeedLimitTopYn(String speedLimitTopYn) {
        this.speedLimitTopYn = speedLimitTopYn;
    }

    public void setTowedPhoto(String towedPhoto) {
        this.towedPhoto = towedPhoto;
    }

    public void setTowedYn(String towedYn) {
        this.towedYn = towedYn;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * The two dates are printed from the cached fields, not through the getters. They show null
     * until a getter has built them or a setter has stored one.
     */
    @Override
    public String toString() {
        return "CarItemVO{" +
                "itemNo=" + itemNo +
                ", carCode='" + carCode + '\'' +
                ", zipCode='" + zipCode + '\'' +
                ", address='" + address + '\'' +
                ", reflSmallYn='" + reflSmallYn + '\'' +
                ", reflSmallPhoto='" + reflSmallPhoto + '\'' +
                ", reflLargeYn='" + reflLargeYn + '\'' +
                ", reflLargePhoto='" + reflLargePhoto + '\'' +
                ", eyeStickerYn='" + eyeStickerYn + '\'' +
                ", eyeStickerPhoto='" + eyeStickerPhoto + '\'' +
                ", promoStickerYn='" + promoStickerYn + '\'' +
                ", promoStickerPhoto='" + promoStickerPhoto + '\'' +
                ", promoSticker2Yn='" + promoSticker2Yn + '\'' +
                ", promoSticker2Photo='" + promoSticker2Photo + '\'' +
                ", rightWarnYn='" + rightWarnYn + '\'' +
                ", rightWarnPhoto='" + rightWarnPhoto + '\'' +
                ", blindSpotYn='" + blindSpotYn + '\'' +
                ", blindSpotPhoto='" + blindSpotPhoto + '\'' +
                ", speedLimitTopYn='" + speedLimitTopYn + '\'' +
                ", speedLimitTopPhoto='" + speedLimitTopPhoto + '\'' +
                ", speedLimitCargoYn='" + speedLimitCargoYn + '\'' +
                ", speedLimitCargoPhoto='" + speedLimitCargoPhoto + '\'' +
                ", towedYn='" + towedYn + '\'' +
                ", towedPhoto='" + towedPhoto + '\'' +
                ", registerDate=" + registerDate +
                ", sendDate=" + sendDate +
                '}';
    }
}
