/*
 * Plain holder for eight text values, each with a getter and a setter and no validation, defaults
 * or derived values. Every field stays null until its setter runs. The two values whose names
 * start with only are kept as Strings, so a caller that treats them as on/off switches must
 * compare the text itself.
 */
package fenmera.truck.objects;

public class AdVo {

    /**
     * Kept as text, so any ordering done on it compares characters, not numbers.
     */
    private String appAdSeq;
    private String bannerImgUrl;
    private String finishImgUrl;
    private String homepageUrl;
    private String onlyHomepage;
    private String onlyPhone;
    /**
     * Stored exactly as given; nothing here normalises its format.
     */
    private String phoneNumber;
    private String popupImgUrl;

    public String getAppAdSeq() {
        return appAdSeq;
    }

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public String getFinishImgUrl() {
        return finishImgUrl;
    }

    public String getHomepageUrl() {
        return homepageUrl;
    }

    public String getOnlyHomepage() {
        return onlyHomepage;
    }

    public String getOnlyPhone() {
        return onlyPhone;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPopupImgUrl() {
        return popupImgUrl;
    }

    public void setAppAdSeq(String appAdSeq) {
        this.appAdSeq = appAdSeq;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }

    public void setFinishImgUrl(String finishImgUrl) {
        this.finishImgUrl = finishImgUrl;
    }

    public void setHomepageUrl(String homepageUrl) {
        this.homepageUrl = homepageUrl;
    }

    public void setOnlyHomepage(String onlyHomepage) {
        this.onlyHomepage = onlyHomepage;
    }

    public void setOnlyPhone(String onlyPhone) {
        this.onlyPhone = onlyPhone;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPopupImgUrl(String popupImgUrl) {
        this.popupImgUrl = popupImgUrl;
    }
}
