package app.prefs;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/** Hands a String-typed reply back as the raw body text. */
public class StringConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit ask the next factory for every type that is not String. The
        // whole body is read into memory.
        return type == String.class ? (Converter<ResponseBody, String>) ResponseBody::string : null;
    }
}
