/*
 * A contact record with family and first names, an instant messaging account, mail and phone
 * fields, each bound to a JSON key. Its IM type is stored as an IMType through a string converter.
 */
package com.quaronia.gokudeli.data.enumerable;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

import java.io.Serializable;

@JsonObject
public class Contact implements Serializable {

    @JsonField(name = "family_name")
    public String familyName;

    @JsonField(name = "name")
    public String firstName;

    @JsonField(name = "im_num")
    public String imNum;

    @JsonField(name = "im_type", typeConverter = Contact.IMTypeConverter.class)
    public IMType imType;

    @JsonField(name = "mail")
    public String mail;

    @JsonField(name = "tel_country")
    public String telCountry;

    @JsonField(name = "tel_num")
    public String telNum;

    /**
     * Only firstName counts here, so a contact that has mail or a phone number but a null or empty
     * firstName is still empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(firstName);
    }

    public static final class IMTypeConverter extends StringBasedTypeConverter<IMType> {

        @Override
        public final IMType getFromString(String string) {
            return IMType.getInstance(string);
        }

        @Override
        public final String convertToString(IMType object) {
            // Writes the enum's raw text, the inverse of getFromString, so WECHAT becomes "wechat"
            // and reads back as WECHAT.
            return object.raw;
        }

    }

}
