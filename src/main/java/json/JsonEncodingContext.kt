/*
 * Serialises values to JSON for the encoders API. Encoders receive this context and call its add,
 * inline and nested methods, which all come down to add(inline, value) and add(name, obj). The
 * root and every child that nested() returns share one JsonWriter, so each writing method first
 * calls close() to end any child objects still open. After its last write, the root itself needs
 * close() to end whatever nested() left open.
 */
package json

import android.util.Base64
import android.util.JsonWriter
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.ObjectEncoderContext
import com.google.firebase.encoders.ValueEncoder
import com.google.firebase.encoders.ValueEncoderContext
import java.io.Writer

/**
 * Writes values as JSON: an object through its ObjectEncoder, a value through its ValueEncoder,
 * anything else of no known form through fallbackEncoder.
 */
class JsonEncodingContext private constructor(
    val jsonWriter: JsonWriter,
    private val objectEncoders: Map<Class<*>, ObjectEncoder<*>>,
    private val valueEncoders: Map<Class<*>, ValueEncoder<*>>,
    private val fallbackEncoder: ObjectEncoder<Any>,
    private val ignoreNullValues: Boolean
) : ObjectEncoderContext, ValueEncoderContext {

    // The context that nested() handed out, whose object is still open.
    private var openChild: JsonEncodingContext? = null

    constructor(
        writer: Writer,
        objectEncoders: Map<Class<*>, ObjectEncoder<*>>,
        valueEncoders: Map<Class<*>, ValueEncoder<*>>,
        fallbackEncoder: ObjectEncoder<Any>,
        ignoreNullValues: Boolean
    ) : this(JsonWriter(writer), objectEncoders, valueEncoders, fallbackEncoder, ignoreNullValues)

    /** Writes value; an encoded object's fields go into the current object when inline. */
    @Suppress("UNCHECKED_CAST")
    fun add(inline: Boolean, value: Any?): JsonEncodingContext {
        // Ending an open child first keeps this value out of the object that an earlier nested()
        // began.
        close()
        when {
            value == null -> jsonWriter.nullValue()
            value is String -> jsonWriter.value(value)
            value is Number -> jsonWriter.value(value)
            value is Boolean -> jsonWriter.value(value)
            // This branch comes before the array branch, so a byte array becomes one Base64 string
            // without line breaks rather than an array of numbers.
            value is ByteArray -> jsonWriter.value(Base64.encodeToString(value, Base64.NO_WRAP))
            value.javaClass.isArray -> {
                jsonWriter.beginArray()
                for (i in 0 until java.lang.reflect.Array.getLength(value)) {
                    add(false, java.lang.reflect.Array.get(value, i))
                }
                jsonWriter.endArray()
            }
            value is Collection<*> -> {
                jsonWriter.beginArray()
                for (element in value) add(false, element)
                jsonWriter.endArray()
            }
            value is Map<*, *> -> {
                jsonWriter.beginObject()
                // A key that isn't a String throws ClassCastException.
                for ((key, element) in value) add(key as String, element)
                jsonWriter.endObject()
            }
            // An enum always writes its name, even when an encoder is registered for its class.
            value is Enum<*> -> jsonWriter.value(value.name)
            // A value encoder is used only when no object encoder exists for the exact class.
            // Lookups use javaClass, so a subclass matches neither map and goes to
            // fallbackEncoder.
            value.javaClass in valueEncoders && value.javaClass !in objectEncoders ->
                (valueEncoders.getValue(value.javaClass) as ValueEncoder<Any>).encode(value, this)
            else -> {
                val encoder = objectEncoders[value.javaClass] as ObjectEncoder<Any>? ?: fallbackEncoder
                // Inline writes the encoder's fields into the object already open, with no braces
                // of its own; otherwise the value gets an object of its own.
                if (!inline) jsonWriter.beginObject()
                encoder.encode(value, this)
                // Ends any objects the encoder opened with nested() before this object's closing
                // brace is written.
                close()
                if (!inline) jsonWriter.endObject()
            }
        }
        return this
    }

    override fun add(name: String, obj: Any?): JsonEncodingContext {
        close()
        // With ignoreNullValues set, a null field is dropped together with its name instead of
        // being written as null.
        if (obj != null || !ignoreNullValues) {
            jsonWriter.name(name)
            add(false, obj)
        }
        return this
    }

    /**
     * The boxed value takes the Number or Boolean branch of add(inline, value).
     */
    override fun add(name: String, value: Double) = add(name, value as Any)

    override fun add(name: String, value: Int) = add(name, value as Any)

    override fun add(name: String, value: Long) = add(name, value as Any)

    override fun add(name: String, value: Boolean) = add(name, value as Any)

    override fun add(field: FieldDescriptor, obj: Any?) = add(field.name, obj)

    override fun add(field: FieldDescriptor, value: Float) = add(field.name, value as Any)

    override fun add(field: FieldDescriptor, value: Double) = add(field.name, value as Any)

    override fun add(field: FieldDescriptor, value: Int) = add(field.name, value as Any)

    override fun add(field: FieldDescriptor, value: Long) = add(field.name, value as Any)

    override fun add(field: FieldDescriptor, value: Boolean) = add(field.name, value as Any)

    override fun inline(value: Any?) = add(true, value)

    override fun nested(name: String): ObjectEncoderContext {
        close()
        jsonWriter.name(name)
        jsonWriter.beginObject()
        // The child shares the writer. Recording it lets this context's next write or close end
        // the child's object, so a second nested() ends the first.
        return JsonEncodingContext(jsonWriter, objectEncoders, valueEncoders, fallbackEncoder, ignoreNullValues)
            .also { openChild = it }
    }

    override fun nested(field: FieldDescriptor) = nested(field.name)

    override fun add(value: String?) = add(false, value)

    override fun add(value: Float) = add(false, value)

    override fun add(value: Double) = add(false, value)

    override fun add(value: Int) = add(false, value)

    override fun add(value: Long) = add(false, value)

    override fun add(value: Boolean) = add(false, value)

    override fun add(bytes: ByteArray) = add(false, bytes)

    /** Closes the objects that nested() left open under this context. */
    fun close() {
        openChild?.let {
            openChild = null
            // Recursing first ends the innermost object. If root.nested("a") gives A and then
            // A.nested("b") is called, root.close() ends b and then a. Because openChild is
            // cleared beforehand, a second close() does nothing.
            it.close()
            jsonWriter.endObject()
        }
    }
}
