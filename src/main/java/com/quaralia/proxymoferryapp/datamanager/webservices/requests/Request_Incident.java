/*
 * Holds the fields of an incident report: area, subtype, community, client and free text. Gson
 * writes each one under the JSON key named in its annotation, and callers set them after
 * construction.
 */
package com.quaralia.proxymoferryapp.datamanager.webservices.requests;

import com.google.gson.annotations.SerializedName;

public class Request_Incident {

	@SerializedName("idarea")
	private String idarea;
	/**
	 * Only idsubtipo is numeric; the other ids are strings and are written as JSON strings.
	 */
	@SerializedName("idsubtipo")
	private float idsubtipo;
	@SerializedName("idcomunidad")
	private String idcomunidad;
	@SerializedName("idcliente")
	private String idcliente;
	@SerializedName("texto")
	private String texto;

	// SETTERS
	public void setidarea(String pIdarea) {
		this.idarea = pIdarea;
	}

	public void setidsubtipo(float pIdsubtipo) {
		this.idsubtipo = pIdsubtipo;
	}

	public void setidcomunidad(String pIdcomunidad) {
		this.idcomunidad = pIdcomunidad;
	}

	public void setidcliente(String pIdcliente) {
		this.idcliente = pIdcliente;
	}

	public void settexto(String pTexto) {
		this.texto = pTexto;
	}

	public String getidarea() {
		return idarea;
	}

	public float getidsubtipo() {
		return idsubtipo;
	}

	public String getidcomunidad() {
		return idcomunidad;
	}

	public String getidcliente() {
		return idcliente;
	}

	public String gettexto() {
		return texto;
	}

	public Request_Incident() {
		// INIT
		this.setidarea("");
		// -1 marks the float as unset and is written as -1.0; the strings start empty so none is
		// left null.
		this.setidsubtipo(-1);
		this.setidcomunidad("");
		this.setidcliente("");
		this.settexto("");
	}

}
