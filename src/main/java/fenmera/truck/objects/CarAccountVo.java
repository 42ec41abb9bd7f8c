/*
 * Holds one record that Gson maps from JSON keys, that Android passes between components as a
 * Parcelable, and that is sorted by its date text through Comparable. writeToParcel and the
 * protected Parcel constructor share one field order: every boxed number goes as a presence byte
 * plus its value, and every String goes through writeString. Integer fields use writeInt and
 * readInt, while the three Float fields use writeFloat and readFloat. Changing a field's type
 * therefore means changing the matching call on both sides.
 */
package fenmera.truck.objects;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Natural ordering comes from compareTo on accountDate, so sorting a list of these depends on that
 * field being set for every element.
 */
public class CarAccountVo implements Parcelable, Comparable<CarAccountVo> {

    @SerializedName("seq")
    @Expose
    public Integer seq;
    @SerializedName("mainSeq")
    @Expose
    public Integer mainSeq;
    @SerializedName("carCode")
    @Expose
    public Integer carCode;
    @SerializedName("kindCode")
    @Expose
    public Integer kindCode;
    @SerializedName("kindName")
    @Expose
    public String kindName;
    @SerializedName("sumPrice")
    @Expose
    public Integer sumPrice;
    @SerializedName("unitPrice")
    @Expose
    public Integer unitPrice;
    /**
     * The three Float fields are parceled with writeFloat and readFloat; an int call on either
     * side for one of them would break every value read after it.
     */
    @SerializedName("refuelingAmount")
    @Expose
    public Float refuelingAmount;
    @SerializedName("fuelCost")
    @Expose
    public Float fuelCost;
    @SerializedName("carMileage")
    @Expose
    public Float carMileage;
    @SerializedName("memo")
    @Expose
    public String memo;
    /**
     * Kept as text; it is the sort key that compareTo uses.
     */
    @SerializedName("accountDate")
    @Expose
    public String accountDate;
    @SerializedName("partName")
    @Expose
    public String partName;

    /**
     * The only constructor this class declares; it rebuilds an instance from a Parcel by reading
     * values in exactly the order writeToParcel wrote them.
     */
    protected CarAccountVo(Parcel in) {
        // Flag byte first: for seq = 7 the writer produced byte 1 and then int 7, and this branch
        // reads the int; byte 0 means null and nothing more was written for seq.
        if (in.readByte() == 0) {
            seq = null;
        } else {
            seq = in.readInt();
        }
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
        if (in.readByte() == 0) {
            kindCode = null;
        } else {
            kindCode = in.readInt();
        }
        // kindName sits between kindCode and sumPrice in both methods; readString restores a
        // written null as null.
        kindName = in.readString();
        if (in.readByte() == 0) {
            sumPrice = null;
        } else {
            sumPrice = in.readInt();
        }
        if (in.readByte() == 0) {
            unitPrice = null;
        } else {
            unitPrice = in.readInt();
        }
        // Float fields use readFloat to mirror writeFloat.
        if (in.readByte() == 0) {
            refuelingAmount = null;
        } else {
            refuelingAmount = in.readFloat();
        }
        if (in.readByte() == 0) {
            fuelCost = null;
        } else {
            fuelCost = in.readFloat();
        }
        if (in.readByte() == 0) {
            carMileage = null;
        } else {
            carMileage = in.readFloat();
        }
        // The three trailing Strings are read last because they are written last.
        memo = in.readString();
        accountDate = in.readString();
        partName = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances, so it must
     * keep this name and stay public static final.
     */
    public static final Creator<CarAccountVo> CREATOR = new Creator<CarAccountVo>() {
        @Override
        public CarAccountVo createFromParcel(Parcel in) {
            return new CarAccountVo(in);
        }

        @Override
        public CarAccountVo[] newArray(int size) {
            return new CarAccountVo[size];
        }
    };

    /**
     * Returns the same static CREATOR instance on every call.
     */
    public static Creator<CarAccountVo> getCREATOR() {
        return CREATOR;
    }

    public String getAccountDate() {
        return accountDate;
    }

    public Integer getCarCode() {
        return carCode;
    }

    public Float getCarMileage() {
        return carMileage;
    }

    public Float getFuelCost() {
        return fuelCost;
    }

    public Integer getKindCode() {
        return kindCode;
    }

    public String getKindName() {
        return kindName;
    }

    public Integer getMainSeq() {
        return mainSeq;
    }

    public String getMemo() {
        return memo;
    }

    public String getPartName() {
        return partName;
    }

    public Float getRefuelingAmount() {
        return refuelingAmount;
    }

    public Integer getSeq() {
        return seq;
    }

    public Integer getSumPrice() {
        return sumPrice;
    }

    public Integer getUnitPrice() {
        return unitPrice;
    }

    public void setAccountDate(String accountDate) {
        this.accountDate = accountDate;
    }

    public void setCarCode(Integer carCode) {
        this.carCode = carCode;
    }

    public void setCarMileage(Float carMileage) {
        this.carMileage = carMileage;
    }

    public void setFuelCost(Float fuelCost) {
        this.fuelCost = fuelCost;
    }

    public void setKindCode(Integer kindCode) {
        this.kindCode = kindCode;
    }

    public void setKindName(String kindName) {
        this.kindName = kindName;
    }

    public void setMainSeq(Integer mainSeq) {
        this.mainSeq = mainSeq;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public void setRefuelingAmount(Float refuelingAmount) {
        this.refuelingAmount = refuelingAmount;
    }

    public void setSeq(Integer seq) {
        this.seq = seq;
    }

    public void setSumPrice(Integer sumPrice) {
        this.sumPrice = sumPrice;
    }

    public void setUnitPrice(Integer unitPrice) {
        this.unitPrice = unitPrice;
    }


    /**
     * Debug text; unset fields print as null.
     */
    @Override
    public String toString() {
        return "CarAccountVo{" +
                "seq=" + seq +
                ", mainSeq=" + mainSeq +
                ", carCode=" + carCode +
                ", kindCode=" + kindCode +
                ", kindName='" + kindName + '\'' +
                ", sumPrice=" + sumPrice +
                ", unitPrice=" + unitPrice +
                ", refuelingAmount=" + refuelingAmount +
                ", fuelCost=" + fuelCost +
                ", carMileage=" + carMileage +
                ", memo='" + memo + '\'' +
                ", accountDate='" + accountDate + '\'' +
                ", partName='" + partName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 since no field holds a file descriptor.
        return 0;
    }



    /**
     * parcel객체에 현재의 객체가 가지고 있는 데이터를 기록합니다.
     *
     * @param dest  : 데이터가 기록될 parcel객체
     * @param flags : 현재의 객체를 어떻게 Parcel 객체에 기록해야 하는지에 대한 정보가 전달됩니다.
     *              일반적으로 0을 사용합니다.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract the Parcel constructor reads back: seq, mainSeq,
        // carCode, kindCode, kindName, sumPrice, unitPrice, refuelingAmount, fuelCost, carMileage,
        // memo, accountDate, partName.
        if (seq == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(seq);
        }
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
        if (kindCode == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(kindCode);
        }
        dest.writeString(kindName);
        if (sumPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(sumPrice);
        }
        if (unitPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(unitPrice);
        }
        // Float values use the same flag-then-value layout through writeFloat, e.g.
        // refuelingAmount = 12.5 writes byte 1 and then float 12.5.
        if (refuelingAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(refuelingAmount);
        }
        if (fuelCost == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(fuelCost);
        }
        if (carMileage == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(carMileage);
        }
        // Strings need no flag because writeString records a null itself.
        dest.writeString(memo);
        dest.writeString(accountDate);
        dest.writeString(partName);
    }

    @Override
    public int compareTo(@NonNull CarAccountVo o) {
        // Compares the accountDate text character by character, so ascending order matches time
        // order only when all dates share one fixed-width, most-significant-first layout. Both
        // dates must be non-null, or the call throws NullPointerException.
        return this.getAccountDate().compareTo(o.getAccountDate());
    }
}
