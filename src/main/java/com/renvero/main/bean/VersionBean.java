/*
 * Describes one version entry; Version and the version_ fields differ only by name and case, so
 * keep them apart when mapping.
 */
package com.renvero.main.bean;

import java.io.Serializable;

public class VersionBean implements Serializable{
    public String version_id;
    public String Version;
    public String version_code;
    public String version_name;
    public String version_status;
    public String version_content;
    public String version_package;
    public String version_url;
    public String version_client;
    public String version_type;
}
