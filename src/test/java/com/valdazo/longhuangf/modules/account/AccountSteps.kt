package com.valdazo.longhuangf.modules.account

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import backend.Backend
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.modules.main.MainOperationFormalActivity
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Steps of the account tests on top of AppRun. */
internal object AccountSteps {
    /** AppRun.begin without a token, with the backend afresh from its seed (on the same port). */
    fun begin() {
        AppRun.begin(null)
        Backend.start()
    }

    fun tap(view: View) {
        Thread.sleep(510)
        view.performClick()
    }

    /** Taps the view and waits for the toast [text] (the main screen's requests may toast beside it). */
    fun toast(view: View, text: String) {
        ShadowToast.reset()
        tap(view)
        AppRun.waitFor("toast $text") { ShadowToast.showedToast(text) }
    }

    /** Taps the view; its list dialog must show [items]; picks item [pick]. */
    fun pick(view: View, items: List<String>, pick: Int) {
        val last = ShadowDialog.getLatestDialog()
        tap(view)
        AppRun.waitFor("a dialog") { ShadowDialog.getLatestDialog().let { it != last && it.isShowing } }
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals(items, (0 until list.count).map { list.adapter.getItem(it).toString() })
        list.performItemClick(null, pick, 0)
        AppRun.idle()
    }

    fun text(activity: android.app.Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    /** The visible view showing [text] under the root. */
    fun find(root: View, text: String): View? = when {
        root.visibility != View.VISIBLE -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    /** Fills the login screen, agreement ticked, and returns its 登录 button. */
    fun fill(login: LoginActivity, phone: String, password: String): View {
        login.findViewById<CheckBox>(R.id.btn_agreement).isChecked = true
        text(login, R.id.edit_account, phone)
        text(login, R.id.edit_password, password)
        return login.findViewById(R.id.btn_login)
    }

    /** From the app's start, signs in and opens 我的 on the main screen. */
    fun signIn(phone: String, password: String): MainOperationFormalActivity {
        begin()
        tap(fill(AppRun.start(LoginActivity::class.java, "login"), phone, password))
        val main = AppRun.next(MainOperationFormalActivity::class.java, "main")
        main.findViewById<BottomNavigationView>(R.id.navigation_view).selectedItemId = R.id.my
        AppRun.idle()
        AppRun.show(main, "main-my")
        return main
    }
}
