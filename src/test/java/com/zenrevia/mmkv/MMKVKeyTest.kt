/*
 * Checks typed MMKV keys declared as objects inside an MMKVSealed store. A key returns its default
 * until it is set, after remove and after the store is cleared. A nullable key set to null reads
 * back as null.
 */
package com.zenrevia.mmkv

import android.os.Bundle
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

object TestStore : MMKVSealed() {
    override fun createMMKV(): MMKV = MMKV.mmkvWithID("test")

    object Name : MMKVKey<String?>(getMMKV(), "name", null)
    /**
     * The default 7 is what get returns before any set and again after remove.
     */
    object Count : MMKVKey<Int>(getMMKV(), "count", 7)
    object Flag : MMKVKey<Boolean>(getMMKV(), "flag", false)
    object Extras : MMKVParcelableKey<Bundle?>(getMMKV(), "extras", null)
}

@RunWith(RobolectricTestRunner::class)
class MMKVKeyTest {

    @Test
    fun typedKeysStoreRemoveAndFallBackToDefault() {
        assertNull(TestStore.Name.get())
        assertEquals(7, TestStore.Count.get())
        TestStore.Name.set("张三")
        TestStore.Count.set(3)
        TestStore.Flag.set(true)
        TestStore.Extras.set(Bundle().apply { putString("k", "v") })
        assertEquals("张三", TestStore.Name.get())
        assertEquals(3, TestStore.Count.get())
        assertEquals(true, TestStore.Flag.get())
        assertEquals("v", TestStore.Extras.get()?.getString("k"))

        TestStore.Count.remove()
        // For a nullable key, set(null) reads back as null.
        TestStore.Name.set(null)
        assertEquals(7, TestStore.Count.get())
        assertNull(TestStore.Name.get())

        // clear empties the whole store, so Flag returns to false and Extras to null.
        TestStore.clear()
        assertEquals(false, TestStore.Flag.get())
        assertNull(TestStore.Extras.get())
    }
}
