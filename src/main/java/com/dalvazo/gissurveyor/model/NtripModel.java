/*
 * Mutable record for one connection profile: name, host, port, username, password, mount point
 * table and chosen mount point, status, type string, latitude, longitude, a network data mode, an
 * int number and a further text value, each with a plain getter and setter. It declares every
 * field DipModel has, but the classes share no supertype, so values move between them only through
 * their accessors.
 */
package com.dalvazo.gissurveyor.model;

public class NtripModel {

    /**
     * Port is a string, as in DipModel, so no numeric range is enforced.
     */
    private String name;
    private String ip_domain_name;
    private String port;

    private String username;
    private String password;
    /**
     * The mount point table and the selected value are separate strings, and setting one does not
     * update the other.
     */
    private String mount_point_table;
    private String mount_point_select_value;
    private String connection_status;
    private String ntrip_dip_type;

    /**
     * Coordinates are text, so they must be parsed before use as numbers, and nothing here checks
     * their range.
     */
    private String latitude;
    private String longitude;

    public int getNetwork_datamode() {
        return network_datamode;
    }

    public void setNetwork_datamode(int network_datamode) {
        this.network_datamode = network_datamode;
    }

    /**
     * This and random_number are ints with no initializer, so they read 0 until set, while the
     * string fields read null.
     */
    private int network_datamode;

    public String getNtrip_dip_type() {
        return ntrip_dip_type;
    }

    public void setNtrip_dip_type(String ntrip_dip_type) {
        this.ntrip_dip_type = ntrip_dip_type;
    }
    private int random_number;
    /**
     * Stored as given, and no format is checked.
     */
    private String ntrip_selected_server_gga;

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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMount_point_table() {
        return mount_point_table;
    }

    public void setMount_point_table(String mount_point_table) {
        this.mount_point_table = mount_point_table;
    }

    public String getMount_point_select_value() {
        return mount_point_select_value;
    }

    public void setMount_point_select_value(String mount_point_select_value) {
        this.mount_point_select_value = mount_point_select_value;
    }

    public String getConnection_status() {
        return connection_status;
    }

    public void setConnection_status(String connection_status) {
        this.connection_status = connection_status;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getRandom_number() {
        return random_number;
    }

    public void setRandom_number(int random_number) {
        this.random_number = random_number;
    }

    public String getNtrip_selected_server_gga() {
        return ntrip_selected_server_gga;
    }

    public void setNtrip_selected_server_gga(String ntrip_selected_server_gga) {
        this.ntrip_selected_server_gga = ntrip_selected_server_gga;
    }
}
