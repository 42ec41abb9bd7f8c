/*
 * Carries one vehicle's sequence, code, name, registration number and image. Gson maps it from
 * JSON, and as a Parcelable it can be passed between Android components. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, and Android rebuilds the object
 * through CREATOR.
 */
package fenmera.truck.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CarVo implements Parcelable {
    @Expose @SerializedName("mainSeq")   public Integer mainSeq;  // 주화물 시퀀스
    @Expose @SerializedName("carCode")   public Integer carCode;  // 차량 코드
    @Expose @SerializedName("carName")   public String carName;   // 차량명
    @Expose @SerializedName("carNo")     public String carNo;     // 등록번호
    @Expose @SerializedName("carImg")     public String carImg;
    public Integer getCarCode() {
        return carCode;
    }

    public String getCarImg() {
        return carImg;
    }

    public String getCarName() {
        return carName;
    }

    public String getCarNo() {
        return carNo;
    }

    public Integer getMainSeq() {
        return mainSeq;
    }

    public void setCarCode(Integer carCode) {
        this.carCode = carCode;
    }

    public void setCarImg(String carImg) {
        this.carImg = carImg;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setMainSeq(Integer mainSeq) {
        this.mainSeq = mainSeq;
    }

    public CarVo(){
        super();
    }
    @Override
    public String toString() {
        return "CarVo{" +
                " mainSeq=" + mainSeq +
                ", carCode=" + carCode +
                ", carName='" + carName + '\'' +
                ", carNo=" + carNo + '\''+
                ", carImg=" + carImg + '\''+
                '}';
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
        // A nullable Integer is written as a marker byte, 0 for null or 1 followed by the int,
        // because writeInt cannot carry null. Example: mainSeq null and carCode 7 write 0, 1, 7
        // before the three strings.
        if (mainSeq == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(mainSeq);
        }
        if (carCode == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(carCode);
        }
        dest.writeString(this.carName);
        dest.writeString(this.carNo);
        dest.writeString(carImg);
    }

    public CarVo(Integer mainSeq, Integer carCode, String carName, String carNo, String carImg){
        super();
        this.mainSeq = mainSeq;
        this.carCode = carCode;
        this.carName = carName;
        this.carNo = carNo;
        this.carImg = carImg;
    }

    /**
     * Reads in exactly the order writeToParcel wrote: marker and optional int for mainSeq, then
     * for carCode, then carName, carNo and carImg. Changing the order on one side only would shift
     * every later read.
     */
    protected CarVo(Parcel in) {
        if (in.readByte() == 0) {
            mainSeq = null;
        } else {
            mainSeq = in.readInt();
        }
        if (in.readByte() == 0) {
            carCode = null;
        } else {
            carCode = in.readInt();
        }
        this.carName = in.readString();
        this.carNo = in.readString();
        carImg = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a CarVo from a Parcel and newArray to allocate
     * arrays of them.
     */
    public static final Creator<CarVo> CREATOR = new Creator<CarVo>() {
        @Override
        public CarVo createFromParcel(Parcel in) {
            return new CarVo(in);
        }

        @Override
        public CarVo[] newArray(int size) {
            return new CarVo[size];
        }
    };
}
