/*
 * Holds a summary record of sixteen values that Gson fills from JSON through the @SerializedName
 * keys and that Android can pass between components as a Parcelable. writeToParcel flattens all
 * sixteen fields into a Parcel in a fixed order. The protected Parcel constructor, reached through
 * CREATOR.createFromParcel, reads them back in that same order. Boxed Integer fields travel as a
 * one-byte presence flag, followed by the int only when a value is present, while String fields go
 * straight through writeString and readString. A field added, removed or reordered must change
 * both methods together, or every later value is read from the wrong bytes.
 */
package fenmera.truck.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The Parcelable contract is met by hand: CREATOR, describeContents and writeToParcel below do the
 * writing, and the Parcel constructor does the reading.
 */
public class CarAccountSummVo implements Parcelable
{
    /**
     * Counts and prices are boxed Integers so a missing JSON value stays null; the presence flag
     * in writeToParcel is what keeps that null across parceling.
     */
    @SerializedName("mainSeq")
    @Expose
    public Integer mainSeq;
    @SerializedName("carCode")
    @Expose
    public Integer carCode;
    @SerializedName("carName")
    @Expose
    public String carName;
    @SerializedName("carNo")
    @Expose
    public String carNo;
    @SerializedName("carImg")
    @Expose
    public String carImg;
    @SerializedName("fuelCnt")
    @Expose
    public Integer fuelCnt;
    @SerializedName("fuelPrice")
    @Expose
    public Integer fuelPrice;
    /**
     * fuelAvg and carMileage are Strings, unlike the other numeric values, so they are parceled
     * with writeString and carry no presence flag.
     */
    @SerializedName("fuelAvg")
    @Expose
    public String fuelAvg;
    @SerializedName("carMileage")
    @Expose
    public String carMileage;
    @SerializedName("fixCnt")
    @Expose
    public Integer fixCnt;
    @SerializedName("fixPrice")
    @Expose
    public Integer fixPrice;
    @SerializedName("etcCnt")
    @Expose
    public Integer etcCnt;
    @SerializedName("etcPrice")
    @Expose
    public Integer etcPrice;
    @SerializedName("personCnt")
    @Expose
    public Integer personCnt;
    @SerializedName("personPrice")
    @Expose
    public Integer personPrice;
    @SerializedName("etc")
    @Expose
    public String etc;

    /**
     * Creates an empty instance, for example for Gson or for callers that fill fields through
     * setters; the only other constructor needs a Parcel.
     */
    public CarAccountSummVo() {
    }

    /**
     * Returns the same static CREATOR instance on every call.
     */
    public static Creator<CarAccountSummVo> getCREATOR() {
        return CREATOR;
    }

    public Integer getCarCode() {
        return carCode;
    }

    public String getCarImg() {
        return carImg;
    }

    public String getCarMileage() {
        return carMileage;
    }

    public String getCarName() {
        return carName;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getEtc() {
        return etc;
    }

    public Integer getEtcCnt() {
        return etcCnt;
    }

    public Integer getEtcPrice() {
        return etcPrice;
    }

    public Integer getFixCnt() {
        return fixCnt;
    }

    public Integer getFixPrice() {
        return fixPrice;
    }

    public String getFuelAvg() {
        return fuelAvg;
    }

    public Integer getFuelCnt() {
        return fuelCnt;
    }

    public Integer getFuelPrice() {
        return fuelPrice;
    }

    public Integer getMainSeq() {
        return mainSeq;
    }

    public Integer getPersonCnt() {
        return personCnt;
    }

    public Integer getPersonPrice() {
        return personPrice;
    }

    public void setCarCode(Integer carCode) {
        this.carCode = carCode;
    }

    public void setCarImg(String carImg) {
        this.carImg = carImg;
    }

    public void setCarMileage(String carMileage) {
        this.carMileage = carMileage;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setEtc(String etc) {
        this.etc = etc;
    }

    public void setEtcCnt(Integer etcCnt) {
        this.etcCnt = etcCnt;
    }

    public void setEtcPrice(Integer etcPrice) {
        this.etcPrice = etcPrice;
    }

    public void setFixCnt(Integer fixCnt) {
        this.fixCnt = fixCnt;
    }

    public void setFixPrice(Integer fixPrice) {
        this.fixPrice = fixPrice;
    }

    public void setFuelAvg(String fuelAvg) {
        this.fuelAvg = fuelAvg;
    }

    public void setFuelCnt(Integer fuelCnt) {
        this.fuelCnt = fuelCnt;
    }

    public void setFuelPrice(Integer fuelPrice) {
        this.fuelPrice = fuelPrice;
    }

    public void setMainSeq(Integer mainSeq) {
        this.mainSeq = mainSeq;
    }

    public void setPersonCnt(Integer personCnt) {
        this.personCnt = personCnt;
    }

    public void setPersonPrice(Integer personPrice) {
        this.personPrice = personPrice;
    }

    @Override
    public String toString() {
        // Debug string built by concatenation; null fields appear as the text null instead of
        // throwing.
        return "CarAccountSummVo{" +
                ", mainSeq='" + mainSeq + ", carCode='" + carCode + " carName=" + carName + '\'' +
                ", carNo=" + carNo + '\'' +
                ", carImg=" + carImg + '\'' +
                ", fuelCnt=" + fuelCnt +
                ", fuelPrice=" + fuelPrice +
                ", fuelAvg=" + fuelAvg + '\'' +
                ", carMileage=" + carMileage + '\'' +
                ", fixCnt='" + fixCnt +
                ", fixPrice=" + fixPrice +
                ", etcCnt=" + etcCnt +
                ", etcPrice=" + etcPrice +
                ", personCnt=" + personCnt +
                ", personPrice=" + personPrice +
                ", etc=" + etc + '}';
    }

    /**
     * CREATOR 객체는 Parcelable 인터페이스를 구현할때, 필수로 포함해 주어야 합니다.
     * Parcel은 Bundle과 비슷한 개념으로 데이터를 전달합니다.
     */
    public static final Parcelable.Creator<CarAccountSummVo> CREATOR = new Parcelable.Creator<CarAccountSummVo>() {
        /**
         * parcel 객체로 부터 원래 데이터를 복구하는 데 필요합니다.
         * @param source : 원래 데이터가 들어있는 parcel 객체
         * @return 데이터가 담긴 원래의 객체
         */
        @Override
        public CarAccountSummVo createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which takes values in the exact order
            // writeToParcel produced them.
            return new CarAccountSummVo(source);
        }

        /**
         * 자신의 객체를 담을 수 있는 배열을 생성해야 합니다.
         */
        @Override
        public CarAccountSummVo[] newArray(int size) {
            // Allocates an array of the requested length with every slot null.
            return new CarAccountSummVo[size];
        }
    };

    /**
     * 현재의 객체에 포함된 Parcelable 객체의 종류를 기록해야 합니다.
     */
    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, the only content this value reports.
        return 0;
    }

    /**
     * parcel객체에 현재의 객체가 가지고 있는 데이터를 기록합니다.
     * @param dest : 데이터가 기록될 parcel객체
     * @param flags : 현재의 객체를 어떻게 Parcel 객체에 기록해야 하는지에 대한 정보가 전달됩니다.
     * 일반적으로 0을 사용합니다.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Each nullable Integer is written as a flag byte and then the value. With mainSeq = 42
        // this writes byte 1 and int 42, while null writes only byte 0, so the reader must check
        // the flag before calling readInt.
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

        // Strings need no flag, because writeString records a null itself and readString returns
        // it as null.
        dest.writeString(carName);
        dest.writeString(carNo);
        dest.writeString(carImg);
        // Same flag-then-int layout; fuelCnt and fuelPrice must stay in this order to match the
        // constructor.
        if (fuelCnt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(fuelCnt);
        }

        if (fuelPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(fuelPrice);
        }
        // fuelAvg and carMileage sit between the fuel and fix groups both here and in the
        // constructor; moving either in only one place shifts every later read.
        dest.writeString(fuelAvg);


        dest.writeString(carMileage);

        if (fixCnt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(fixCnt);
        }

        if (fixPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(fixPrice);
        }

        if (etcCnt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(etcCnt);
        }
        if (etcPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(etcPrice);
        }

        if (personCnt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(personCnt);
        }

        if (personPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(personPrice);
        }
        // etc is written last, so a new field appended after it must also be read after etc in the
        // constructor.
        dest.writeString(etc);
    }

    /**
     * writeToParcel(Parcel, int ) 메소드를 통해서 Parcel 객체에 기록된 순서대로
     * 데이터를 읽어들여야 합니다.
     */
    protected CarAccountSummVo(Parcel in) {
        // Reads the flag written for mainSeq: 0 means the writer had null, so no int follows and
        // the next byte belongs to carCode.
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
        // Three strings read back in write order; a null written on the other side comes back as
        // null.
        carName = in.readString();
        carNo = in.readString();
        carImg = in.readString();

        if (in.readByte() == 0) {
            fuelCnt = null;
        } else {
            fuelCnt = in.readInt();
        }

        if (in.readByte() == 0) {
            fuelPrice = null;
        } else {
            fuelPrice = in.readInt();
        }
        fuelAvg = in.readString();

        carMileage= in.readString();

        if (in.readByte() == 0) {
            fixCnt = null;
        } else {
            fixCnt = in.readInt();
        }
        if (in.readByte() == 0) {
            fixPrice = null;
        } else {
            fixPrice = in.readInt();
        }

        if (in.readByte() == 0) {
            etcCnt = null;
        } else {
            etcCnt = in.readInt();
        }
        if (in.readByte() == 0) {
            etcPrice = null;
        } else {
            etcPrice = in.readInt();
        }
        if (in.readByte() == 0) {
            personCnt = null;
        } else {
            personCnt = in.readInt();
        }
        if (in.readByte() == 0) {
            personPrice = null;
        } else {
            personPrice = in.readInt();
        }
        // Final read, matching the final writeString in writeToParcel.
        etc = in.readString();
    }

}
