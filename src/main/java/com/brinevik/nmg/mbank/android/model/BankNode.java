/*
 * Serializable record for one bank location. Every field is held as a string that defaults to ""
 * rather than null. Accessors map one-to-one to fields, with two exceptions. getAtmType ignores
 * the atmType field and derives a label from bankType. toString lists the core fields.
 */
package com.brinevik.nmg.mbank.android.model;

import java.io.Serializable;

public class BankNode implements Serializable {
    private String bankId = "";

    private String bankName = "";

    private String bankType = "";

    private String atmType = "";

    private String address = "";

    private String traficRoute = "";

    private String time = "";

    /**
     * Coordinates and distance are kept as text and never parsed here, so checking their format is
     * left to callers.
     */
    private String posX = "";

    private String posY = "";

    private String distance = "";

    private String bankTel = "";

    private String cityCode = "";

    private String cityName = "";

    private String district = "";

    private String businessHours = "";

    private String serviceType = "";

    public BankNode() {

    }

    public final String getBankTel() {
        return bankTel;
    }

    public final void setBankTel(String bankTel) {
        this.bankTel = bankTel;
    }


    public final String getPosY() {
        return posY;
    }

    public final void setPosY(String posY) {
        this.posY = posY;
    }

    public final void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public final String getBankName() {
        return bankName;
    }

    public final void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public final String getBankType() {
        return bankType;
    }

    public final void setBankType(String bankType) {
        this.bankType = bankType;
    }

    /**
     * Maps bankType codes to labels. "0" gives the bank-branch label, "1" gives "ATM", and "2"
     * gives the label for a combined cash deposit-and-withdrawal machine. Any other code,
     * including "", gives "". A null bankType makes equals throw here.
     */
    public final String getAtmType() {
        String type = "";
        if (bankType.equals("0")) {
            type = "银行网点";
        }
        else if (bankType.equals("1")) {
            type = "ATM";
        }
        else if (bankType.equals("2")) {
            type = "存取款一体机";
        }
        return type;
    }

    public final String getAddress() {
        return address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getTime() {
        return time;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final String getPosX() {
        return posX;
    }

    public final void setPosX(String posX) {
        this.posX = posX;
    }

    public final String getDistance() {
        return distance;
    }

    public final void setDistance(String distance) {
        this.distance = distance;
    }

    public final void setDistrict(String district) {
        this.district = district;
    }

    public final void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public final void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }


    /**
     * Prints the raw atmType field, not the label from getAtmType. City, district, business hours
     * and service type are left out.
     */
    @Override
    public String toString() {
        return "Node [bankId=" + bankId + ", bankName=" + bankName + ", bankType=" + bankType
                + ", atmType=" + atmType + ", address=" + address + ", traficRoute="
                + traficRoute + ", time=" + time + ", posX=" + posX + ", posY=" + posY
                + ", distance=" + distance + ", bankTel=" + bankTel + "]";
    }
}
