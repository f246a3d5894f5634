package com.dorvolin.sdk.app.module_package;

/**
 * Data holder for one package entry. Each constructor fills only its own fields; the rest stay
 * null, or 0 for packageId.
 */
public class PackageInfo {
    public String method,
            icon,
            link,
            tag,
            note,
            remark,
            title,
            endTime,
            count,
            content,
            name,
            description,
            code;

    public int packageId;

    public int status;


    /**
     * Status-only entry, with every other field left at its default.
     */
    public PackageInfo(int status) {
        this.status = status;
    }

    public PackageInfo(int packageId, String title, String endTime, String count, String content, int status) {
        this.packageId = packageId;
        this.title = title;
        this.endTime = endTime;
        this.count = count;
        this.content = content;
        this.status = status;
    }

    public PackageInfo(int packageId, String name, String icon, String link, String tag, String description, String code, int
            status) {
        this.packageId = packageId;
        this.name = name;
        this.icon = icon;
        this.link = link;
        this.tag = tag;
        this.description = description;
        this.code = code;
        this.status = status;
    }
}
