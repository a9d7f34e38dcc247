// Stand-in for firebase-encoders-json's builder, whose fields the served package keeps private:
// just the fields that DelegatingHandler reads.
package com.google.firebase.encoders.json

import com.google.firebase.encoders.EncodingException
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.ValueEncoder

class JsonDataEncoderBuilder {
    val objectEncoders: MutableMap<Class<*>, ObjectEncoder<*>> = HashMap()
    /**
     * This map starts empty, unlike the library's constructor, which registers String, Boolean and
     * Date encoders.
     */
    val valueEncoders: MutableMap<Class<*>, ValueEncoder<*>> = HashMap()
    var fallbackEncoder: ObjectEncoder<Any> = ObjectEncoder { o, _ ->
        throw EncodingException("Couldn't find encoder for type " + o.javaClass.canonicalName)
    }
    var ignoreNullValues = false
}
