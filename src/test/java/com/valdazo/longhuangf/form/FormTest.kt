/*
 * Runs FormAdapter in a real RecyclerView inside a themed AppCompatActivity under Robolectric and
 * asserts on the bound rows, the content JSON and the toasts. One test checks that a yes/no select
 * hides and shows a row in another nested group. The other checks that typed text is filtered by
 * the input type and that checkDataIsComplete toasts the first required field still missing. Every
 * interaction is followed by idling the main looper, so callbacks and rebinds finish before the
 * asserts.
 */
package com.valdazo.longhuangf.form

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrevia.ext.attachApplication
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.bean.FormInput
import com.valdazo.longhuangf.form.bean.FormNested
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FormTest {

    @Before
    fun setUp() {
        // Runs before each test, so it comes ahead of any adapter being built.
        attachApplication(RuntimeEnvironment.getApplication())
    }

    /** Shows the adapter in a laid-out list of a themed activity. */
    private fun show(adapter: FormAdapter): RecyclerView {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // Set before setup, because the activity's views are created during setup and must use
        // AppTheme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val recyclerView = RecyclerView(activity)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        activity.setContentView(recyclerView)
        // Drains the main looper so the list lays out and binds its rows before any lookup.
        shadowOf(Looper.getMainLooper()).idle()
        return recyclerView
    }

    @Test
    fun linkageReachesFormInAnotherNestedGroupAndHidesIt() {
        val adapter = FormAdapter(isEditable = true)
        adapter.setNewInstance {
            // The select starts at "1", so remark starts visible. The callback finds remark by
            // field name even though it sits in a different nested group.
            addNested("基本信息", null, null, null, FormArrayList {
                addSelectYesNo("是否有备注", "has_remark", "1").contentLinkageCallback = { linkage, _, content ->
                    linkage.find("remark") { it.isVisible = content == "1" }
                }
            })
            addNested("其他", null, null, null, FormArrayList {
                addInput("备注", "remark", null)
            })
        }
        val recyclerView = show(adapter)
        // data[1] is the second nested group, and remark is found inside it by its field.
        val remark = (adapter.data[1] as FormNested).forms.first { it.field == "remark" }
        // A hidden row is bound with zero height and GONE, and the list may then leave it out.
        fun remarkShown() = recyclerView.findViewById<EditText>(R.id.et_content)?.isShown ?: false
        fun click(id: Int) {
            // Idling after the click lets the linkage callback and the rebind of the hidden row
            // finish.
            recyclerView.findViewById<View>(id)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(remark.isVisible)
        assertTrue(remarkShown())

        click(R.id.radio_no)
        assertFalse(remark.isVisible)
        assertFalse(remarkShown())
        // The content JSON stores "2" for the no choice.
        assertEquals("2", adapter.getContentData().get("has_remark").asString)

        click(R.id.radio_yes)
        assertTrue(remark.isVisible)
        assertTrue(remarkShown())
    }

    @Test
    fun inputsKeepOnlyWhatTheirTypeAllowsAndMissingRequiredIsReported() {
        val adapter = FormAdapter(isEditable = true)
        adapter.setNewInstance {
            addInputMust("手机号", "phone", null, FormInput.CHILD_TYPE_PHONE)
            addInputMust("身份证号", "id_card", null, FormInput.CHILD_TYPE_ID_CARD)
            addAddressMust("项目地址", "address", null, "area_id", null, "area_text", null)
        }
        val recyclerView = show(adapter)
        // All fields are still empty, so the check fails on the first required row in order and
        // toasts its label.
        assertFalse(adapter.checkDataIsComplete())
        assertEquals("你需要补充”手机号“的内容", ShadowToast.getTextOfLatestToast())

        fun input(position: Int) =
            recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<EditText>(R.id.et_content)!!
        // The phone filter keeps digits only and at most 11 of them. Here the digits are
        // 1380013800099, and the first 11 are 13800138000.
        input(0).setText("138-0013 8000a99")
        // The ID-card filter drops the trailing "!" but keeps the "x", which gives 18 characters.
        input(1).setText("11010519491231002x!")
        // Only the street is typed; the address's area fields stay empty.
        input(2).setText("建设路1号")

        val json = adapter.getContentData()
        assertEquals("13800138000", json.get("phone").asString)
        assertEquals("11010519491231002x", json.get("id_card").asString)
        assertEquals("建设路1号", json.get("address").asString)
        // The street is typed but no area was picked.
        assertFalse(adapter.checkDataIsComplete())
        assertEquals("你需要补充”项目地址“的内容", ShadowToast.getTextOfLatestToast())
    }
}
