/*
 * Checks that DelegatingHandler, given kind 0 and a JsonDataEncoderBuilder, writes JSON through
 * the builder's object and value encoders and follows ignoreNullValues. It also checks that
 * writing to a Writer gives the same text, and that a type with no encoder reaches the fallback,
 * which throws EncodingException.
 */
package app.components

import com.google.firebase.encoders.*
import com.google.firebase.encoders.json.JsonDataEncoderBuilder
import java.io.StringWriter
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JsonTest {
    class Version(val name: String)
    class App(val id: String?, val version: Version)

    private fun handler(ignoreNulls: Boolean) = DelegatingHandler(0, JsonDataEncoderBuilder().apply {
        ignoreNullValues = ignoreNulls
        objectEncoders[App::class.java] = ObjectEncoder<App> { app, ctx ->
            ctx.add("name", "demo").add("count", 2).add("tags", listOf("a", "b")).add("extra", mapOf("k" to 1))
                .add("version", app.version).add("id", app.id)
            ctx.nested("inner").add("on", true)
        }
        /**
         * As a value encoder, Version is written as the bare string "1.0", not as a nested object.
         */
        valueEncoders[Version::class.java] = ValueEncoder<Version> { v, ctx -> ctx.add(v.name) }
    })

    @Test
    fun encodesWithTheBuildersEncoders() {
        val app = App(null, Version("1.0"))
        // The placeholder after "version" takes the id. The id is dropped when nulls are ignored
        // and written as ,"id":null otherwise.
        val json = """{"name":"demo","count":2,"tags":["a","b"],"extra":{"k":1},"version":"1.0"%s,"inner":{"on":true}}"""
        assertEquals(json.format(""), handler(true).encode(app))
        assertEquals(json.format(""","id":null"""), handler(false).encode(app))
        val writer = StringWriter()
        handler(true).encode(app, writer)
        assertEquals(json.format(""), writer.toString())
    }

    @Test(expected = EncodingException::class)
    fun aTypeWithNoEncoderEndsInTheFallback() {
        handler(true).encode(Any())
    }
}
