package backend

import com.google.gson.JsonObject

/** The material catalogue entry with this id. */
internal fun Store.material(id: String?): JsonObject? = materials.find { it.text("materiel_id") == id }

internal fun Store.materialRoutes(): Map<String, Route> = mapOf(
    // The catalogue by group, as the material picker shows it.
    "maintain/maintain_material_list" to Route(false) {
        Reply(materials.groupBy { it.text("materiel_group") }.map { (group, items) ->
            mapOf("group_id" to group, "name" to items.first().text("materiel_group_text"), "info" to items)
        })
    },
)
