/*
 * Hands the raw JSON straight to BaseResponse and adds no accessors of its own.
 */
package com.dorvolin.sdk.entity.response;

/**
 * An answer that carries only its state and message.
 */
public class SimpleResponse extends BaseResponse {

    public SimpleResponse(String json) {
        super(json);
    }
}
