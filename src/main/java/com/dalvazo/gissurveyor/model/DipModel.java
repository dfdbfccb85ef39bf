/*
 * Mutable record of a named connection entry: its name, host, port, connection status, type string
 * and an int number, each with a plain getter and setter. NtripModel declares all six of these
 * fields among others, but the two classes share no supertype.
 */
package com.dalvazo.gissurveyor.model;

public class DipModel {

    private String name;
    private String ip_domain_name;
    /**
     * Port is text, so no numeric range is enforced here.
     */
    private String port;
    private String connection_status;
    private String ntrip_dip_type;
    /**
     * An int with no initializer, so it reads 0 until set, while the string fields read null.
     */
    private int random_number;

    public String getNtrip_dip_type() {
        return ntrip_dip_type;
    }

    public void setNtrip_dip_type(String ntrip_dip_type) {
        this.ntrip_dip_type = ntrip_dip_type;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIp_domain_name() {
        return ip_domain_name;
    }

    public void setIp_domain_name(String ip_domain_name) {
        this.ip_domain_name = ip_domain_name;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getConnection_status() {
        return connection_status;
    }

    public void setConnection_status(String connection_status) {
        this.connection_status = connection_status;
    }

    public int getRandom_number() {
        return random_number;
    }

    public void setRandom_number(int random_number) {
        this.random_number = random_number;
    }
}
