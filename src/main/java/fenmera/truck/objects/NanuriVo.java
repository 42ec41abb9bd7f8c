/*
 * Holds one record read from JSON: serial number, board ids, author, subject, counters,
 * ref/step/depth values, dates, file name and flags, all private with a getter and setter per
 * field. Gson fills the fields directly by their @SerializedName keys through reflection, so the
 * setters are not needed for deserialization. Numeric values are boxed Integers and everything
 * else is a String. The one getter that is not a plain return is getIsNew, which turns the stored
 * string into a boolean, while getIsOpen returns its raw string.
 */
package fenmera.truck.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NanuriVo {
    /**
     * Integer fields stay null when their key is missing, so callers that unbox getSerialNumber()
     * or any counter into an int must check for null first.
     */
    @Expose
    @SerializedName("serialNumber")
    private Integer serialNumber;
    @Expose
    @SerializedName("boardType")
    private String boardType;
    @Expose
    @SerializedName("car_Code")
    private Integer carCode;
    @Expose
    @SerializedName("userID")
    private String userID;
    @Expose
    @SerializedName("userName")
    private  String userName;
    @Expose
    @SerializedName("subject")
    private String subject;
    @Expose
    @SerializedName("viewCount")
    private Integer viewCount;
    @Expose
    @SerializedName("ref")
    private Integer ref;
    @Expose
    @SerializedName("step")
    private Integer step;
    @Expose
    @SerializedName("depth")
    private Integer depth;
    /**
     * isNew has no default value, so until Gson or setIsNew assigns it, getIsNew throws.
     */
    @Expose
    @SerializedName("isNew")
    private String isNew;
    /**
     * isOpen is handed back as the raw string by getIsOpen, unlike isNew, so callers test its
     * value themselves.
     */
    @Expose
    @SerializedName("isOpen")
    private String isOpen;
    @Expose
    @SerializedName("boardID")
    private String boardID;
    @Expose
    @SerializedName("registerIP")
    private String registerIP;
    /**
     * regDate is kept as an unparsed String, so its format is whatever the JSON supplied.
     */
    @Expose
    @SerializedName("regDate")
    private String regDate;
    @Expose
    @SerializedName("hcontents")
    private String hcontents;
    @Expose
    @SerializedName("fileName")
    private String fileName;
    @Expose
    @SerializedName("replyCount")
    private Integer replyCount;
    @Expose
    @SerializedName("attachCount")
    private Integer attachCount;

    public Integer getAttachCount() {
        return attachCount;
    }

    public String getBoardID() {
        return boardID;
    }

    public String getBoardType() {
        return boardType;
    }

    public Integer getCarCode() {
        return carCode;
    }

    public Integer getDepth() {
        return depth;
    }

    public String getFileName() {
        return fileName;
    }

    public String getHcontents() {
        return hcontents;
    }

    /**
     * Compares with "Y" case-sensitively: "Y" gives true, while "y", "N" or an empty string give
     * false; a null isNew makes the equals call throw NullPointerException, because the field, not
     * the literal, is the receiver.
     */
    public boolean getIsNew() {
        if (isNew.equals("Y"))
            return true;
        else
            return false;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public Integer getRef() {
        return ref;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRegisterIP() {
        return registerIP;
    }

    public Integer getReplyCount() {
        return replyCount;
    }

    public Integer getSerialNumber() {
        return serialNumber;
    }

    public Integer getStep() {
        return step;
    }

    public String getSubject() {
        return subject;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public void setAttachCount(Integer attachCount) {
        this.attachCount = attachCount;
    }

    public void setBoardID(String boardID) {
        this.boardID = boardID;
    }

    public void setBoardType(String boardType) {
        this.boardType = boardType;
    }

    public void setCarCode(Integer carCode) {
        this.carCode = carCode;
    }

    public void setDepth(Integer depth) {
        this.depth = depth;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setHcontents(String hcontents) {
        this.hcontents = hcontents;
    }

    /**
     * Stores the raw string: passing "Y" makes getIsNew return true, and any other non-null value
     * makes it return false.
     */
    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public void setRef(Integer ref) {
        this.ref = ref;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public void setRegisterIP(String registerIP) {
        this.registerIP = registerIP;
    }

    public void setReplyCount(Integer replyCount) {
        this.replyCount = replyCount;
    }

    public void setSerialNumber(Integer serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setStep(Integer step) {
        this.step = step;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }
}
