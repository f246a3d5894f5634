/*
 * Mutable record whose public fields are read and written directly, with no getters or checks. The
 * three constructors serve different entry kinds that share content and status.
 */
package com.dorvolin.sdk.app.module_package;

/**
 * Data holder for one package entry. Each constructor fills only its own fields; the rest stay
 * null, or 0 for imageId.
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
            code,
            giftId,
            isReceive,
            boxGiftId,
            boxName,
            limitTime;

    public int imageId;

    public int status;


    public PackageInfo(int status) {
        this.status = status;
    }

    /**
     * Gift entry: fills giftId, name and isReceive, which is kept as a String rather than a
     * boolean.
     */
    public PackageInfo(int imageId, String giftId, String name, String content, String isReceive, int status) {
        this.imageId = imageId;
        this.giftId = giftId;
        this.name = name;
        this.content = content;
        this.isReceive = isReceive;
        this.status = status;
    }

    /**
     * Box entry: fills the box id and name plus method, limitTime and code; giftId and name stay
     * null.
     */
    public PackageInfo(int imageId, String boxGiftId, String boxName, String content, String method, String limitTime, String code, int
            status) {
        this.imageId = imageId;
        this.boxGiftId = boxGiftId;
        this.boxName = boxName;
        this.content = content;
        this.method = method;
        this.limitTime = limitTime;
        this.code = code;
        this.status = status;
    }
}
