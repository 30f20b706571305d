/*
 * Describes, in Pojo, a JSON record with first, middle and last name strings, a mobile string,
 * numeric id and uid and a checked flag, which the matching mapper class reads and writes.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import unnamed.BooleanConverter;

public final class ContactInvitation {
    @JsonObject
    public static class Pojo {
        @JsonField(name = "id")
        public long id;

        @JsonField(name = "first")
        public String first;

        @JsonField(name = "middle")
        public String middle;

        @JsonField(name = "last")
        public String last;

        @JsonField(name = "mobile")
        public String mobile;

        @JsonField(name = "uid")
        public long uid;

        /**
         * Read and written through BooleanConverter rather than the parser's plain boolean
         * handling.
         */
        @JsonField(name = "checked", typeConverter = BooleanConverter.class)
        public boolean checked;
    }
}
