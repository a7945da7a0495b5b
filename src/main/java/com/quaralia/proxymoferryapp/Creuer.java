/*
 * Plain mutable record with seven text fields and six boolean flags, filled either through the
 * full constructor or through the setters after the empty one. Nothing is parsed or checked: times
 * and the link are kept as the given strings, and any string field may be null. toString prints
 * every field for logging or debugging.
 */
package com.quaralia.proxymoferryapp;

public class Creuer {
    /**
     * Leaves every string null and every flag false until the setters are called.
     */
    public Creuer(){

    }

    /**
     * Arguments are assigned in declaration order; because five strings and then six booleans sit
     * side by side, swapping two of the same type still compiles but stores values in the wrong
     * fields.
     */
    public Creuer(String nom, String empresa, String horaSortida, String horaArribada, String estatMar, boolean car, boolean nen, boolean diari, boolean wifi, boolean incidencia, boolean lowCost, String status, String shopUrl) {
        this.nom = nom;
        this.empresa = empresa;
        this.horaSortida = horaSortida;
        this.horaArribada = horaArribada;
        this.estatMar = estatMar;
        this.car = car;
        this.nen = nen;
        this.diari = diari;
        this.wifi = wifi;
        this.incidencia = incidencia;
        this.lowCost = lowCost;
        this.status = status;
        this.shopUrl = shopUrl;
    }

    private String nom;
    private String empresa;
    /**
     * Both times are held as raw text, so any ordering or arithmetic on them has to parse them
     * first; comparing the strings directly only works if every value uses the same fixed-width
     * format.
     */
    private String horaSortida;
    private String horaArribada;
    private String estatMar;
    /**
     * Flags start false when the empty constructor is used.
     */
    private boolean car;
    private boolean nen;
    private boolean diari;
    private boolean wifi;
    private boolean incidencia;
    private boolean lowCost;
    private String status;
    private String shopUrl;

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getEmpresa() {
        return empresa;
    }

    public void setEmpresa(String empresa) {
        this.empresa = empresa;
    }

    public String getHoraSortida() {
        return horaSortida;
    }

    public void setHoraSortida(String horaSortida) {
        this.horaSortida = horaSortida;
    }

    public String getHoraArribada() {
        return horaArribada;
    }

    public void setHoraArribada(String horaArribada) {
        this.horaArribada = horaArribada;
    }

    public String getEstatMar() {
        return estatMar;
    }

    public void setEstatMar(String estatMar) {
        this.estatMar = estatMar;
    }

    public boolean isCar() {
        return car;
    }

    public void setCar(boolean car) {
        this.car = car;
    }

    public boolean isNen() {
        return nen;
    }

    public void setNen(boolean nen) {
        this.nen = nen;
    }

    public boolean isDiari() {
        return diari;
    }

    public void setDiari(boolean diari) {
        this.diari = diari;
    }

    public boolean isWifi() {
        return wifi;
    }

    public void setWifi(boolean wifi) {
        this.wifi = wifi;
    }

    public boolean isIncidencia() {
        return incidencia;
    }

    public void setIncidencia(boolean incidencia) {
        this.incidencia = incidencia;
    }

    public boolean isLowCost() {
        return lowCost;
    }

    public void setLowCost(boolean lowCost) {
        this.lowCost = lowCost;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    /**
     * The first five strings are wrapped in single quotes but status and shopUrl are not, so a
     * null there prints bare as null while a null name prints as 'null'.
     */
    @Override
    public String toString() {
        return "Creuer{" +
                "nom='" + nom + '\'' +
                ", empresa='" + empresa + '\'' +
                ", horaSortida='" + horaSortida + '\'' +
                ", horaArribada='" + horaArribada + '\'' +
                ", estatMar='" + estatMar + '\'' +
                ", car=" + car +
                ", nen=" + nen +
                ", diari=" + diari +
                ", wifi=" + wifi +
                ", incidencia=" + incidencia +
                ", lowCost=" + lowCost +
                ", status=" + status +
                ", shopUrl=" + shopUrl +
                '}';
    }
}
