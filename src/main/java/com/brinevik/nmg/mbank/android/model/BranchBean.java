/*
 * Serializable bean for a bank branch or machine, with plain getters and setters over string
 * fields. Unlike BankNode, its fields start as null, and getAtmType returns the stored atmType
 * rather than a derived label.
 */
package com.brinevik.nmg.mbank.android.model;

import java.io.Serializable;

public class BranchBean implements Serializable {
    private String bankId;

    private String bankName;

    private String bankType;

    private String atmType;

    private String address;

    private String traficRoute;

    private String time;

    /**
     * posX and posY hold coordinates as unparsed strings.
     */
    private String posX;

    private String posY;

    private String distance;

    private String bankTel;

    private String remark;


    /**
     * Fields stay null until set, so every getter except getDistance can return null.
     */
    public BranchBean() {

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

    public final String getBankId() {
        return bankId;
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

    public final String getAtmType() {
        return atmType;
    }

    public final void setAtmType(String atmType) {
        this.atmType = atmType;
    }

    public final String getAddress() {
        return address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getTraficRoute() {
        return traficRoute;
    }

    public final void setTraficRoute(String traficRoute) {
        this.traficRoute = traficRoute;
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

    /**
     * Adds the metre suffix "米" on every read, so "350" reads back as "350米". A value read and
     * then set again gains a second suffix, and an unset distance reads as "null米".
     */
    public final String getDistance() {
        return distance + "米";
    }

    public final void setDistance(String distance) {
        this.distance = distance;
    }

    public final String getRemark() {
        return remark;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }
}
