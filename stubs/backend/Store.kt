package backend

import com.google.gson.JsonObject
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The contents of seed.json.
 */
class Seed(
    val users: List<User>,
    val agents: List<Agent>,
    val system_setting: JsonObject,
    val version: JsonObject,
    val protocols: List<JsonObject>,
    val start_pic: StartPic,
    val customers: List<JsonObject>,
    val orders: List<JsonObject>,
    val products: List<JsonObject>,
    val contracts: List<JsonObject>,
    val optional_power: List<String>,
    val order_config: JsonObject,
    val workflow: List<Step>,
    val step_groups: List<StepGroup>,
    val partners: List<JsonObject>,
    val areas: List<Area>,
    val maintains: List<JsonObject>,
    val node_names: Map<String, String>,
    val accepts: List<JsonObject>,
    val materials: List<JsonObject>,
    val inspection_project: List<JsonObject>,
    val inspections: List<JsonObject>,
    val inspection_tasks: List<JsonObject>,
    val inspection_task_orders: List<JsonObject>,
    val tips: List<Tip>,
    val material_brands: List<JsonObject>,
    val companies: List<JsonObject>,
    val role_users: Map<String, List<String>>,
    val school_sections: List<JsonObject>,
    val school_articles: List<JsonObject>,
    val messages: List<JsonObject>,
    val contract_documents: Map<String, List<String>>,
    val wash: List<JsonObject>,
    val data_groups: List<DataGroup>,
)

class Session(val userId: String?, val expiresAt: Long)

/**
 * The server's whole state, in memory: what the seed gave and what requests have changed since.
 */
class Store(seed: Seed) {
    val users = seed.users.toMutableList()
    val agents = seed.agents
    val systemSetting = seed.system_setting
    val version = seed.version
    val protocols = seed.protocols
    val sessions = HashMap<String, Session>()
    val smsCodes = HashMap<String, String>()
    val files = HashMap<String, StoredFile>()
    val startPicPath = saveFile(seed.start_pic.name, "image/png", seed.start_pic.png())
    val customers = seed.customers.toMutableList()
    val orders = seed.orders.toMutableList()
    val products = seed.products
    val contracts = seed.contracts
    val optionalPower = seed.optional_power
    val orderConfig = seed.order_config
    val workflow = seed.workflow
    val stepGroups = seed.step_groups
    val partners = seed.partners.toMutableList()
    val areas = seed.areas
    val maintains = seed.maintains.toMutableList()
    val nodeNames = seed.node_names
    val accepts = seed.accepts
    val materials = seed.materials
    val inspectionProject = seed.inspection_project
    val inspections = seed.inspections
    val inspectionWorks = ArrayList<JsonObject>()
    val inspectionTasks = seed.inspection_tasks
    val taskOrders = seed.inspection_task_orders
    val taskWorks = ArrayList<JsonObject>()
    val tips = seed.tips
    val tipImages = tips.associate { tip -> tip.field to tip.img.map { saveFile(it.name, "image/png", it.png()) } }
    val materialBrands = seed.material_brands
    val companies = seed.companies
    val roleUsers = seed.role_users
    val programmes = mutableListOf<JsonObject>()
    val schoolSections = seed.school_sections
    val schoolArticles = seed.school_articles.map { it.deepCopy() }
    val messages = seed.messages.map { it.deepCopy() }
    val schoolPdfPath = saveFile("光伏安装规范.pdf", "application/pdf", schoolPdf())
    val contractDocuments = seed.contract_documents
    val tickets = HashMap<String, Ticket>()
    val wash = seed.wash
    /** Each camera's stream file, by device id, as served under [FILES_PATH]. */
    val streams = HashMap<String, String>()
    val dataGroups = seed.data_groups

    private val random = SecureRandom()

    fun user(id: String?): User? = users.find { it.id == id }

    fun nextUserId(): String = ((users.mapNotNull { it.id?.toIntOrNull() }.maxOrNull() ?: 0) + 1).toString()

    /** A new token for the user, valid for [Backend.tokenTtlSeconds]. */
    fun issueToken(user: User): String {
        val token = ByteArray(16).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
        sessions[token] = Session(user.id, System.currentTimeMillis() + Backend.tokenTtlSeconds * 1000)
        return token
    }

    /** The token's user: 402 when the token or its user is unknown, 405 when it has expired. */
    fun userFor(token: String?): User {
        val session = sessions[token ?: ""] ?: throw Refusal(402, "用户信息失效，请重新登录")
        val user = user(session.userId) ?: throw Refusal(402, "用户信息失效，请重新登录")
        if (System.currentTimeMillis() >= session.expiresAt) throw Refusal(405, "登录已过期")
        return user
    }

    /**
     * A new token for a known one, expired or not; never answers 405. The old token stays refreshable:
     * the app refreshes once for each call answered 405, and several may run at once.
     */
    fun refresh(token: String?): String {
        val session = sessions[token ?: ""] ?: throw Refusal(402, "用户信息失效，请重新登录")
        val user = user(session.userId) ?: throw Refusal(402, "用户信息失效，请重新登录")
        return issueToken(user)
    }

    /** Sends (prints) a new code for the phone, replacing any earlier one. */
    fun sendSms(phone: String) {
        val code = (random.nextInt(900000) + 100000).toString()
        smsCodes[phone] = code
        println("SMS code for $phone: $code")
    }

    /** Refuses unless the code is the one last sent to the phone; a code works once. */
    fun useSms(phone: String, code: String?) {
        if (code.isNullOrEmpty()) throw Refusal("请输入验证码")
        if (smsCodes[phone] != code) throw Refusal("验证码错误")
        smsCodes.remove(phone)
    }

    companion object {
        fun seeded(): Store = Store::class.java.getResourceAsStream("/backend/seed.json")!!.reader().use {
            Store(gson.fromJson(it, Seed::class.java))
        }

        fun timeText(millis: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(millis))
    }
}
