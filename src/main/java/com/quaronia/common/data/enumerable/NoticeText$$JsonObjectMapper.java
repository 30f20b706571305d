/*
 * Converts NoticeText to and from JSON, where each of the keys cn, en and i18n holds an array of
 * text objects. parseField reads each array element through the TextItem mapper looked up once
 * from LoganSquare, and serialize writes each list back through that same mapper. The three keys
 * are handled by identical blocks, so a change to one block usually needs the same change in the
 * other two.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NoticeText$$JsonObjectMapper
    extends JsonMapper<NoticeText>
{

    @Override
    public final NoticeText parse(JsonParser jsonparser)
        throws IOException
    {
        NoticeText noticetext = new NoticeText();
        if(jsonparser.getCurrentToken() == null)
            jsonparser.nextToken();
        // Non-object input is skipped and yields null.
        if(jsonparser.getCurrentToken() != JsonToken.START_OBJECT)
        {
            jsonparser.skipChildren();
            return null;
        }
        for(; jsonparser.nextToken() != JsonToken.END_OBJECT; jsonparser.skipChildren())
        {
            String s = jsonparser.getCurrentName();
            jsonparser.nextToken();
            parseField(noticetext, s, jsonparser);
        }

        return noticetext;
    }

    @Override
    public final void parseField(NoticeText noticetext, String s, JsonParser jsonparser)
        throws IOException
    {
        // A value that is not an array, including JSON null, sets the list to null, while any
        // array, even [], sets a new list. Each element is parsed with the parser on its first
        // token, so an element that is not an object becomes a null entry: [{"text":"a"}, 3] gives
        // a list of two, the second null.
        if("cn".equals(s))
            if(jsonparser.getCurrentToken() != JsonToken.START_ARRAY)
            {
                noticetext.chineseTexts = null;
            } else
            {
                ArrayList arraylist = new ArrayList();
                // The element mapper leaves the parser on the element's closing token, so each
                // nextToken here reaches the next element or END_ARRAY.
                for(; jsonparser.nextToken() != JsonToken.END_ARRAY;)
                    arraylist.add(textItemMapper.parse(jsonparser));

                noticetext.chineseTexts = arraylist;
            }
        else
        if("en".equals(s))
            if(jsonparser.getCurrentToken() != JsonToken.START_ARRAY)
            {
                noticetext.englishTexts = null;
            } else
            {
                ArrayList arraylist = new ArrayList();
                for(; jsonparser.nextToken() != JsonToken.END_ARRAY;)
                    arraylist.add(textItemMapper.parse(jsonparser));

                noticetext.englishTexts = arraylist;
            }
        else
        if("i18n".equals(s))
            if(jsonparser.getCurrentToken() != JsonToken.START_ARRAY)
            {
                noticetext.i18nTexts = null;
            } else
            {
                ArrayList arraylist = new ArrayList();
                for(; jsonparser.nextToken() != JsonToken.END_ARRAY;)
                    arraylist.add(textItemMapper.parse(jsonparser));

                noticetext.i18nTexts = arraylist;
            }
    }

    @Override
    public final void serialize(NoticeText noticetext, JsonGenerator jsongenerator, boolean flag)
        throws IOException
    {
        // flag false writes the arrays into an object the caller has already opened.
        if(flag)
            jsongenerator.writeStartObject();
        // A null list leaves its key out, while an empty list writes an empty array. Null elements
        // are skipped, so a list read as [item, null] writes back as a one-element array.
        List chineseList = noticetext.chineseTexts;
        if(chineseList != null)
        {
            jsongenerator.writeFieldName("cn");
            jsongenerator.writeStartArray();
            com.quaronia.common.data.enumerable.NoticeText.TextItem textitem;
            for(Iterator iterator = chineseList.iterator(); iterator.hasNext();)
            {
                textitem = (com.quaronia.common.data.enumerable.NoticeText.TextItem)iterator.next();
                if(textitem != null)
                    textItemMapper.serialize(textitem, jsongenerator, true);
            }

            jsongenerator.writeEndArray();
        }
        List englishList = noticetext.englishTexts;
        if(englishList != null)
        {
            jsongenerator.writeFieldName("en");
            jsongenerator.writeStartArray();
            com.quaronia.common.data.enumerable.NoticeText.TextItem textitem;
            for(Iterator iterator = englishList.iterator(); iterator.hasNext();)
            {
                textitem = (com.quaronia.common.data.enumerable.NoticeText.TextItem)iterator.next();
                if(textitem != null)
                    textItemMapper.serialize(textitem, jsongenerator, true);
            }

            jsongenerator.writeEndArray();
        }
        List i18nList = noticetext.i18nTexts;
        if(i18nList != null)
        {
            jsongenerator.writeFieldName("i18n");
            jsongenerator.writeStartArray();
            com.quaronia.common.data.enumerable.NoticeText.TextItem textitem;
            for(Iterator iterator = i18nList.iterator(); iterator.hasNext();)
            {
                textitem = (com.quaronia.common.data.enumerable.NoticeText.TextItem)iterator.next();
                if(textitem != null)
                    textItemMapper.serialize(textitem, jsongenerator, true);
            }

            jsongenerator.writeEndArray();
        }
        if(flag)
            jsongenerator.writeEndObject();
    }

    /**
     * Static and looked up when the class initializes, so it is ready before parseField or
     * serialize can run.
     */
    private static final JsonMapper<com.quaronia.common.data.enumerable.NoticeText.TextItem> textItemMapper = LoganSquare.mapperFor(NoticeText.TextItem.class);
}
