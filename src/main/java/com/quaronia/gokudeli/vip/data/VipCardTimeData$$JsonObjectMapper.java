/*
 * Maps VipCardTimeData to and from JSON and hands every element of its calendar array to the
 * CalendarBean mapper. parse reads one object and passes each field to parseField, which handles
 * only the calendar key and ignores the rest. serialize writes the calendar back when it is not
 * null.
 */
package com.quaronia.gokudeli.vip.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VipCardTimeData$$JsonObjectMapper extends JsonMapper<VipCardTimeData>
{
    /**
     * Looked up once from the LoganSquare registry and shared by parse and serialize.
     */
    private static final JsonMapper<VipCardTimeData.CalendarBean> calendarBeanMapper = LoganSquare
            .mapperFor(VipCardTimeData.CalendarBean.class);

    @Override
    public final VipCardTimeData parse(JsonParser jsonParser) throws IOException
    {
        VipCardTimeData instance = new VipCardTimeData();
        if (jsonParser.getCurrentToken() == null)
        {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT)
        {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT)
        {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(VipCardTimeData instance, String fieldName, JsonParser jsonParser) throws IOException
    {
        if ("calendar".equals(fieldName))
        {
            // A JSON null or an object here clears calendar; parse then skips the contents of an
            // object.
            if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY)
            {
                instance.calendar = null;
                return;
            }
            ArrayList<VipCardTimeData.CalendarBean> list = new ArrayList<>();
            // Each nextToken moves to the first token of an element. A non-object element such as
            // 5 parses to null and is still added, so [{...}, 5] gives two entries.
            while (jsonParser.nextToken() != JsonToken.END_ARRAY)
            {
                list.add(calendarBeanMapper.parse(jsonParser));
            }
            instance.calendar = list;
        }
    }

    @Override
    public final void serialize(VipCardTimeData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException
    {
        if (writeStartAndEnd)
        {
            jsonGenerator.writeStartObject();
        }

        List<VipCardTimeData.CalendarBean> lslocalCalendar = object.calendar;
        if (lslocalCalendar != null)
        {
            jsonGenerator.writeFieldName("calendar");
            jsonGenerator.writeStartArray();
            for (VipCardTimeData.CalendarBean clocalCalendar : lslocalCalendar)
            {
                // Null entries are dropped, so the [{...}, 5] example writes back as a one-element
                // array.
                if (clocalCalendar != null)
                {
                    // true makes each element write its own braces inside the array.
                    calendarBeanMapper.serialize(clocalCalendar, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd)
        {
            jsonGenerator.writeEndObject();
        }
    }
}
