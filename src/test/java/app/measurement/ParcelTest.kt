/*
 * Writes each measurement parcel into a Parcel and reads it back with its CREATOR, checking that
 * fields, a null payload and a null appInstanceId survive. It also checks that BundleParcel
 * refuses a header with a different id.
 */
package app.measurement

import android.os.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParcelTest {
    private fun <T> roundTrip(value: Parcelable, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        // Without rewinding to 0, the creator would read from the end of the written data.
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel)
    }

    @Test
    fun parcelsReadBackWhatTheyWrote() {
        val bundle = Bundle().apply { putString("k", "v") }
        assertEquals("v", roundTrip(BundleParcel(bundle), BundleParcel.CREATOR).bundle.getString("k"))

        // The arguments come back as timestamp, payload, origin, extras, version, startTime and
        // token, in the order the assertions read them.
        val config = roundTrip(ConfigParcel(7L, byteArrayOf(1, 2), "app", bundle, 3, 9L, "t"), ConfigParcel.CREATOR)
        assertEquals(listOf(7L, "app", "v", 3, 9L, "t"),
            listOf(config.timestamp, config.origin, config.extras.getString("k"), config.version, config.startTime, config.token))
        assertArrayEquals(byteArrayOf(1, 2), config.payload)
        // A null payload must come back as null, not as an array with no elements.
        assertNull(roundTrip(ConfigParcel(1L, null, "app", null, 0, 0L, null), ConfigParcel.CREATOR).payload)

        assertEquals(listOf("a", 1), roundTrip(ConsentSettingsParcel(listOf("a", 1)), ConsentSettingsParcel.CREATOR).consentSettings)
        assertEquals(listOf(4, 2), roundTrip(IntListParcel.fromCodes(4, 2), IntListParcel.CREATOR).values)

        val appInfo = roundTrip(AppInfoParcel("id", "1.0", null), AppInfoParcel.CREATOR)
        assertEquals(listOf("id", "1.0", null), listOf(appInfo.appId, appInfo.appVersion, appInfo.appInstanceId))
    }

    @Test(expected = BadParcelableException::class)
    fun anotherObjectHeaderIsRefused() {
        val parcel = Parcel.obtain()
        // A variable-size header with id 20294, followed by a size of 0.
        parcel.writeInt(0xFFFF0000.toInt() or 20294)
        parcel.writeInt(0)
        parcel.setDataPosition(0)
        BundleParcel.CREATOR.createFromParcel(parcel)
    }
}
