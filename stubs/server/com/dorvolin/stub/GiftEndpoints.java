/*
 * Part of the stand-in backend (see StubServer): the endpoints of one area of the SDK.
 */
package com.dorvolin.stub;

class GiftEndpoints {

    static void register() {
    }
}
