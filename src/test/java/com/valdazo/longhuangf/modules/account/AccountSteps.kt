package com.valdazo.longhuangf.modules.account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import backend.Backend
import androidx.recyclerview.widget.RecyclerView
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.modules.other.PickerAddressActivity
import com.valdazo.longhuangf.modules.main.MainOperationFormalActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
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
        // Every tap first waits 510 ms of real time, so taps in a row are always at least that far
        // apart.
        Thread.sleep(510)
        view.performClick()
    }

    /** Taps the view and waits for the toast [text] (the main screen's requests may toast beside it). */
    fun toast(view: View, text: String) {
        // Cleared first, so a toast shown before the tap cannot satisfy the wait.
        ShadowToast.reset()
        tap(view)
        AppRun.waitFor("toast $text") { ShadowToast.showedToast(text) }
    }

    /** Taps the view; its list dialog must show [items]; picks item [pick]. */
    fun pick(view: View, items: List<String>, pick: Int) {
        // The dialog before the tap is kept, so the wait needs a new one that is showing.
        val last = ShadowDialog.getLatestDialog()
        tap(view)
        AppRun.waitFor("a dialog") { ShadowDialog.getLatestDialog().let { it != last && it.isShowing } }
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // The items must match in order as well as in text.
        assertEquals(items, (0 until list.count).map { list.adapter.getItem(it).toString() })
        // Clicked by position; no item view or id is passed.
        list.performItemClick(null, pick, 0)
        AppRun.idle()
    }

    fun text(activity: android.app.Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    /** The visible view showing [text] under the root. */
    fun find(root: View, text: String): View? = when {
        root.visibility != View.VISIBLE -> null
        root is TextView && root.text.toString() == text -> root
        // Depth-first in child order; the first visible match wins.
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    /** Fills the login screen, agreement ticked, and returns its 登录 button. */
    fun fill(login: LoginActivity, phone: String, password: String): View {
        // The agreement is ticked before the fields are filled, in the same order each time.
        login.findViewById<CheckBox>(R.id.btn_agreement).isChecked = true
        text(login, R.id.edit_account, phone)
        text(login, R.id.edit_password, password)
        return login.findViewById(R.id.btn_login)
    }

    /** From the app's start, signs in and opens 我的 on the main screen; [afresh] starts the backend anew from its seed. */
    fun signIn(phone: String, password: String, afresh: Boolean = true): MainOperationFormalActivity {
        if (afresh) begin() else AppRun.begin(null)
        tap(fill(AppRun.start(LoginActivity::class.java, "login"), phone, password))
        val main = AppRun.next(MainOperationFormalActivity::class.java, "main")
        // Selecting by id switches the page as a user's tap on the tab would.
        main.findViewById<BottomNavigationView>(R.id.navigation_view).selectedItemId = R.id.my
        AppRun.idle()
        AppRun.show(main, "main-my")
        return main
    }

    /** Starts the activity as Android starts a declared one, with the intent's extras, shown as [name]. */
    fun <T : Activity> open(type: Class<T>, name: String, extras: Intent.() -> Unit = {}): T =
        Robolectric.buildActivity(type, Intent(AppRun.app, type).apply(extras)).setup().get().also { AppRun.idle(); AppRun.show(it, name) }

    /** Waits until the activity shows [text] (laid out afresh each time) and returns that view. */
    fun see(activity: Activity, text: String): View {
        var view: View? = null
        try {
            AppRun.waitFor("\"$text\" on ${activity.javaClass.simpleName}") {
                // The window is laid out afresh on each try, so newly added views are measured
                // before the search.
                AppRun.layout(activity)
                view = find(activity.window.decorView, text)
                view != null
            }
        } finally {
            // Runs when the wait throws, too: a screenshot named "unseen" is saved and the
            // exception goes on.
            if (view == null) AppRun.show(activity, "unseen")
        }
        return view!!
    }

    /** The next activity started must be of [type]: its intent, the activity not run. */
    fun started(type: Class<out Activity>): Intent {
        val app = shadowOf(AppRun.app)
        var intent: Intent? = null
        // Intents are taken off one at a time; a different activity started first fails the
        // assertion below instead of being skipped.
        AppRun.waitFor("${type.simpleName} to start") { app.nextStartedActivity.also { intent = it } != null }
        assertEquals(type.name, intent!!.component!!.className)
        return intent!!
    }

    /** Picks the entry [label] of the popup menu showing now. */
    fun choose(label: String) {
        var list: ListView? = null
        var position = -1
        AppRun.waitFor("the option $label") {
            val popup = shadowOf(AppRun.app).latestPopupWindow
            // The popup's content may wrap the list, so listIn searches it depth-first.
            list = popup?.takeIf { it.isShowing }?.contentView?.let { listIn(it) }
            // An entry matches only when its visible texts are exactly the label and nothing more.
            position = list?.let { options -> (0 until options.adapter.count).firstOrNull { texts(options.adapter.getView(it, null, options)) == listOf(label) } } ?: -1
            position >= 0
        }
        list!!.performItemClick(null, position, position.toLong())
        AppRun.idle()
    }

    private fun listIn(view: View): ListView? =
        view as? ListView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { listIn(group.getChildAt(it)) } }

    /** The list item showing [label] (a required form row's label ends in *): the item of the list that holds it. */
    fun row(activity: Activity, label: String): View {
        var view: View? = null
        AppRun.waitFor("the row $label") {
            AppRun.layout(activity)
            // A required row's label carries a trailing "*", so both forms are tried.
            view = find(activity.window.decorView, label) ?: find(activity.window.decorView, "$label*")
            view != null
        }
        // Climbs to the view whose parent is the RecyclerView, the item; a text outside any list
        // throws NoSuchElementException.
        return generateSequence(view) { it.parent as? View }.first { it.parent is RecyclerView }
    }

    /** Waits until the list in [root] has loaded to its end or shows its empty state, so no load-more is pending. */
    fun settled(activity: Activity, root: View) =
        AppRun.waitFor("the list's end") { AppRun.layout(activity); find(root, "No more data") != null || find(root, "暂无订单") != null }

    /** Types [text] into the form row labelled [label]. */
    fun enter(activity: Activity, label: String, text: String) = row(activity, label).findViewById<EditText>(R.id.et_content).setText(text)

    /** Signs in as the team master in a debuggable build (where the debug menu is there) and opens it from 我的. */
    fun debugMenu(): com.valdazo.longhuangf.modules.other.DebugActivity {
        // Set on the app before sign-in, so screens built afterwards see a debuggable build.
        AppRun.app.applicationInfo.flags = AppRun.app.applicationInfo.flags or android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE
        val main = signIn("13800000002", "123456")
        page(main, com.valdazo.longhuangf.modules.main.fragment.MainMyFragment::class.java)
            .findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.debug, 0)
        return AppRun.next(com.valdazo.longhuangf.modules.other.DebugActivity::class.java, "debug")
    }

    /** 审核 通过 on the order screen with [opinion]: the order moves on to the step [next]. */
    fun pass(order: Activity, next: String, opinion: String = "资料齐全") {
        tap(order.findViewById(R.id.btn_auditing))
        AppRun.idle()
        // The tap above opened the audit dialog, so it is the latest one.
        val dialog = ShadowDialog.getLatestDialog()
        tap(dialog.findViewById(R.id.radio_yes))
        dialog.findViewById<EditText>(R.id.edit_opinion).setText(opinion)
        // The toast shows the audit went through; see then waits for the order screen to show the
        // next step.
        toast(dialog.findViewById(R.id.btn_auditing), "已审核")
        see(order, next)
    }

    /** The view of the activity's fragment of [type]. */
    fun page(activity: androidx.fragment.app.FragmentActivity, type: Class<out androidx.fragment.app.Fragment>): View =
        activity.supportFragmentManager.fragments.first { type.isInstance(it) }.requireView()

    /** Picks [option] in the select row labelled [label]. */
    fun select(activity: Activity, label: String, option: String) {
        tap(row(activity, label))
        choose(option)
    }

    /** Picks the area, level by level, with the picker that the address row labelled [label] opens; types [street]. */
    fun address(activity: Activity, label: String, areas: List<String>, street: String) {
        // The area is opened from the row's content text, not the whole row.
        tap(row(activity, label).findViewById(R.id.tv_content))
        val picker = AppRun.next(PickerAddressActivity::class.java, "address-picker")
        // Each level must show before it is tapped; the list changes after every tap.
        areas.forEach { tap(see(picker, it)) }
        shadowOf(picker).clickMenuItem(R.id.picker)
        AppRun.idle()
        // The street is typed only after the picker has returned the area.
        enter(activity, label, street)
    }

    /** The visible texts under the root, in layout order. */
    fun texts(root: View): List<String> = when {
        root.visibility != View.VISIBLE -> emptyList()
        root is TextView -> listOf(root.text.toString())
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** Adds a small picture named [name] to the photo row [label] as the gallery returns it, and waits for its upload. */
    fun photo(form: Activity, label: String, name: String) {
        val file = java.io.File(AppRun.app.cacheDir, name).apply {
            // A 16 by 16 PNG is enough for the form to accept and upload.
            outputStream().use { android.graphics.Bitmap.createBitmap(16, 16, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700)) // the gallery's double-click guard
        // The label may also be the add cell's text: the row is the first item holding the photo grid.
        val grid = generateSequence(row(form, label)) { it.parent as? View }.firstNotNullOf { it.findViewById<RecyclerView>(R.id.recycler_media_view) }
        // The last cell of the grid is the add cell.
        tap(grid.getChildAt(grid.childCount - 1))
        // The gallery is not run: its result goes straight to the selector's result callback.
        started(com.luck.picture.lib.basic.PictureSelectorSupporterActivity::class.java)
        com.luck.picture.lib.config.SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(com.luck.picture.lib.entity.LocalMedia.generateLocalMedia(file.path, "image/png")))
        val adapter = grid.adapter as com.zenrevia.common.media.MediaPickerAdapter
        AppRun.waitFor("$label uploaded") {
            AppRun.layout(form)
            // Done only when there is at least one item and every one is NORMAL, not still
            // uploading.
            adapter.getRealData().let { l -> l.isNotEmpty() && l.all { it.mediaState == com.zenrevia.common.media.MediaBean.MediaState.NORMAL } }
        }
    }

    /** Scrolls the form's list from the top until a row labelled [label] (or [label]*) shows. */
    fun scrollTo(form: Activity, label: String) {
        val list = form.findViewById<RecyclerView>(R.id.recycler_view)
        // Searches from the top: at most 60 steps of 400 px, 24,000 px; if not found it returns
        // quietly and the row lookup that follows fails.
        list.scrollToPosition(0)
        repeat(60) {
            AppRun.layout(form)
            if ((find(form.window.decorView, label) ?: find(form.window.decorView, "$label*")) != null) return
            list.scrollBy(0, 400)
        }
    }

    /** A small picture saved in the app's cache as [name]. */
    fun file(name: String): java.io.File = java.io.File(AppRun.app.cacheDir, name).apply {
        outputStream().use { android.graphics.Bitmap.createBitmap(16, 16, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Adds the file [name] to the file row [label] as the file picker returns it, and waits for its upload. */
    fun pickFile(form: Activity, label: String, name: String = "file.pdf") {
        // The device has its shared storage, and the user grants the all-files access that the picker asks for.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("storage")
        // The all-files access is granted through app ops, so the picker does not ask again.
        shadowOf(AppRun.app.getSystemService(android.app.AppOpsManager::class.java)).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
            android.os.Process.myUid(), AppRun.app.packageName, android.app.AppOpsManager.MODE_ALLOWED)
        scrollTo(form, label)
        val grid = row(form, label).findViewById<RecyclerView>(R.id.recycler_file_view)
        // The last cell is the add cell; tapping it starts the file picker.
        tap(grid.getChildAt(grid.childCount - 1))
        started(com.zenrevia.pickerFile.BoxFilePickerActivity::class.java)
        // The file goes to the picker's listener directly, as one FileItem, as the picker returns
        // it.
        com.zenrevia.pickerFile.FilePickerConstant.listener!!(arrayListOf(com.zenrevia.pickerFile.model.FileItem(file(name))))
        val adapter = grid.adapter as com.valdazo.longhuangf.file.FilePickerAdapter
        AppRun.waitFor("$label uploaded") {
            AppRun.layout(form)
            // Done only when every file is NORMAL and there is at least one.
            adapter.getRealData().let { l -> l.isNotEmpty() && l.all { it.fileState == com.valdazo.longhuangf.file.FileBean.FileState.NORMAL } }
        }
    }

    /** Scrolls to the photo row [label] and adds a picture named [name] to it (see [photo]). */
    fun pickPhoto(form: Activity, label: String, name: String = "$label.png") {
        scrollTo(form, label)
        photo(form, label, name)
    }

    /** Adds a picture to each photo row of [labels]. */
    fun photos(form: Activity, vararg labels: String) = labels.forEach { pickPhoto(form, it) }

    /** Picks the [day] of the month shown in the date row [label], and with [time] the time the clock shows. */
    fun pickDate(form: androidx.appcompat.app.AppCompatActivity, label: String, day: String = "15", time: Boolean = false) {
        tap(row(form, label))
        AppRun.idle()
        val date = (form.supportFragmentManager.findFragmentByTag("datePicker") as com.google.android.material.datepicker.MaterialDatePicker<*>).requireDialog()
        val root = date.window!!.decorView
        // The dialog's window is laid out at 1080 by 1920 so its day cells exist to be found.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        // The day must be a cell of the month the calendar shows; its grid clicks it by position.
        val cell = find(root, day)!!
        (cell.parent as android.widget.AdapterView<*>).let { it.performItemClick(cell, it.getPositionForView(cell), 0) }
        date.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        AppRun.idle()
        // Only the time picker's OK is pressed, so the time it showed is taken.
        if (time) {
            (form.supportFragmentManager.findFragmentByTag("timePicker") as com.google.android.material.timepicker.MaterialTimePicker).requireDialog()
                .findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
            AppRun.idle()
        }
    }
}
