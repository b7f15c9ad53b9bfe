/*
 * A Gson factory that supplies an adapter for String values only. A JSON null read into a String
 * comes back as an empty string, while writing turns a null String into JSON null. It takes effect
 * only for Gson instances it is registered with.
 */
package cn.ralrator.alph.listener;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson解析时把值为null的字符串字段读成""
 */
public class NullStringToEmptyAdapterFactory<T> implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Returning null tells Gson this factory does not handle the type, so Gson asks the next
        // factory. Only String gets the custom adapter.
        if (type.getRawType() != String.class) {
            return null;
        }
        return (TypeAdapter<T>) new StringNullAdapter();
    }

    private static class StringNullAdapter extends TypeAdapter<String> {
        @Override
        public String read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                // The null token must be consumed before returning; otherwise the reader would
                // still sit on it and the next read would fail. For {"name":null} the field
                // becomes "".
                reader.nextNull();
                return "";
            }
            // nextString also accepts a JSON number and returns its text, for example 12.5 gives
            // "12.5". An object, array or boolean makes it throw.
            return reader.nextString();
        }

        @Override
        public void write(JsonWriter writer, String value) throws IOException {
            // A value that was read as null comes back as "". So after a read and write round trip
            // it is written as "" rather than null.
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.value(value);
        }
    }
}
