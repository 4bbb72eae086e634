package com.telrodor.mobile.data

import androidx.datastore.preferences.core.MutablePreferences

import com.telrodor.mobile.network.Todo

import v3.a_2
import v3.c_2

// 替换待办缓存
internal fun saveTodoCache(prefs: MutablePreferences, todos: List<Todo>) {
    val arr =
        a_2()
    for (td in todos) {
        val obj =
            c_2()
        // Stored keys are snake_case, for example due_date, while the properties are camelCase.
        obj.m(td.id, "id")
        obj.m(td.title, "title")
        obj.m(td.status, "status")
        obj.m(td.priority, "priority")
        obj.m(td.dueDate, "due_date")
        obj.m(td.note, "note")
        obj.m(td.createdAt, "created_at")
        obj.m(td.updatedAt, "updated_at")
        obj.m(td.completedAt, "completed_at")
        obj.m(td.category, "category")
        val prog =
            a_2()
        for (p in td.progresses) {
            val po =
                c_2()
            po.m(p.ts, "ts")
            po.m(p.text, "text")
            prog.f(po)
        }
        obj.m(prog, "progresses")
        arr.f(obj)
    }
    prefs[Store.KEY_TODO_CACHE] = arr.toString()
}
