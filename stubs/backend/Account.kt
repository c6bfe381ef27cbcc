package backend

import com.google.gson.JsonObject

/**
 * An account: the fields of the app's LoginEntity, less the token, plus the password.
 */
class User {
    var id: String? = null
    var admin_id: String? = null
    var agent_id: String? = null
    var area_id: String? = null
    var area_text: String? = null
    var identity: String? = null
    var phone: String? = null
    var username: String? = null
    var full_name: String? = null
    var password: String? = null
    var maintain: String? = null
    var master: String? = null
    var super_account: String? = null
    var status: String? = null
    var init_password: String? = null
    var login_count: String? = null
    var last_login_ip: String? = null
    var last_login_time: String? = null
    var last_login_time_text: String? = null
    var create_time_text: String? = null
    var is_operation: String? = null
    var is_operation_formal: String? = null
    var contract_num: Int? = null
    var sign_contract: Int? = null
    var check_show: JsonObject? = null
    var customers_info: JsonObject? = null
}

class Agent(val id: String?, val name: String?)

/** The user as UserInfoEntity: no password, token, check_show, maintain or super_account. */
private fun Store.userInfo(user: User): JsonObject = gson.toJsonTree(user.also { countContracts(it) }).asJsonObject.apply {
    listOf("password", "check_show", "maintain", "super_account").forEach { remove(it) }
    addProperty("admin_name", user(user.admin_id)?.full_name)
}

/** The user as LoginEntity, with the token. */
private fun Store.login(user: User, token: String): JsonObject = gson.toJsonTree(user.also { countContracts(it) }).asJsonObject.apply {
    remove("password")
    addProperty("admin_name", user(user.admin_id)?.full_name)
    addProperty("token", token)
}

internal fun Store.accountRoutes(): Map<String, Route> = mapOf(
    "index/login" to Route(true) { call ->
        val account = call.need("username", "你需要输入账号")
        val user = when (call.param("login_type")) {
            "user" -> users.find { it.phone == account || it.username == account }
                ?.takeIf { it.password == call.param("password") } ?: throw Refusal("账号或密码错误")
            "sms" -> (users.find { it.phone == account } ?: throw Refusal("该手机号未注册"))
                .also { useSms(account, call.param("code")) }
            else -> throw Refusal("不支持的登录类型")
        }
        if (user.status != "1") throw Refusal("账号已停用")
        val now = System.currentTimeMillis()
        user.login_count = ((user.login_count?.toIntOrNull() ?: 0) + 1).toString()
        user.last_login_ip = call.exchange.remoteAddress.address.hostAddress
        user.last_login_time = (now / 1000).toString()
        user.last_login_time_text = Store.timeText(now)
        Reply(login(user, issueToken(user)), "登录成功")
    },
    // is_exist=true: the phone must have an account (login, password, log-off); false: it must not (sign-up).
    "index/sms" to Route(true) { call ->
        val phone = call.need("phone", "你需要输入手机号")
        val exists = users.any { it.phone == phone }
        when (call.param("is_exist")) {
            "true" -> if (!exists) throw Refusal("该手机号未注册")
            "false" -> if (exists) throw Refusal("该手机号已注册")
        }
        sendSms(phone)
        Reply(null, "验证码已发送")
    },
    "index/register" to Route(true) { call ->
        val identity = call.need("identity", "你需要选择角色")
        val admin = user(call.need("admin_id", "你需要选择业务员")) ?: throw Refusal("业务员不存在")
        val name = call.need("username", "请输入姓名")
        val phone = call.need("phone", "请输入账号")
        val password = call.need("password", "请输入密码")
        if (users.any { it.phone == phone }) throw Refusal("该手机号已注册")
        useSms(phone, call.param("code"))
        val user = User().apply {
            id = nextUserId()
            this.identity = identity
            admin_id = admin.id
            agent_id = admin.agent_id
            area_id = admin.area_id
            area_text = admin.area_text
            username = name
            full_name = name
            this.phone = phone
            this.password = password
            maintain = "0"
            master = "0"
            super_account = "0"
            status = "1"
            init_password = "0"
            login_count = "0"
            create_time_text = Store.timeText(System.currentTimeMillis())
            is_operation = "0"
            is_operation_formal = "0"
            contract_num = 0
            sign_contract = 0
            check_show = admin.check_show?.deepCopy()
        }
        users += user
        Reply(login(user, issueToken(user)), "注册成功")
    },
    "index/retrieve_password" to Route(true) { call ->
        val phone = call.need("phone", "你需要输入手机号")
        val user = users.find { it.phone == phone } ?: throw Refusal("该手机号未注册")
        val password = call.need("password", "你需要输入新密码")
        useSms(phone, call.param("code"))
        user.password = password
        user.init_password = "0"
        Reply(null, "密码修改成功")
    },
    // Closes the signed-in account: it is removed and its tokens then answer 402.
    "index/account_off" to Route(false) { call ->
        val user = call.user
        if (user.phone != call.param("phone") || user.identity != (call.param("identity") ?: "user")) {
            throw Refusal("手机号与当前账户不符")
        }
        useSms(user.phone!!, call.param("code"))
        users.remove(user)
        sessions.values.removeIf { it.userId == user.id }
        Reply(null, "账户已注销")
    },
    "index/refresh_token" to Route(true) { call -> Reply(mapOf("token" to refresh(call.token))) },
    // The two sign-up pickers are used before any sign-in.
    "index/getSelfAgentList" to Route(true) { Reply(agents) },
    "index/getAgentUserList" to Route(true) { call ->
        val agentId = call.need("agent_id", "你需要选择代理商团队")
        Reply(users.filter { it.agent_id == agentId && it.identity == "agent" }
            .map { mapOf("id" to it.id, "full_name" to it.full_name, "name" to it.full_name) })
    },
    "common/get_user_info" to Route(false) { call -> Reply(userInfo(call.user)) },
    // The people the user deals with: their salesman and the head of their agent team.
    "common/my_linkman" to Route(false) { call ->
        val user = call.user
        val linkmen = listOfNotNull(
            user(user.admin_id)?.let { "业务员" to it },
            users.find { it.agent_id == user.agent_id && it.master == "1" && it.identity == "agent" }?.let { "代理商" to it },
        ).filter { it.second !== user }.distinctBy { it.second }
        Reply(linkmen.map { (ident, it) ->
            mapOf("id_t" to it.id, "ident" to ident, "linkman" to it.full_name, "phone" to it.phone)
        })
    },
)
