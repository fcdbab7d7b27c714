// Stand-in for Firebase Realtime Database, a server that can't be had here: a reference addresses
// one node of the in-process tree by its '/'-separated path.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path + "/" + name);
    }

    /** Stores the value's fields at this node, creating the nodes above it; null removes it. */
    public void setValue(Object value) {
        synchronized (database) {
            JsonObject parent = database.holder;
            String name = "root";
            for (String segment : path.split("/")) {
                if (segment.isEmpty()) {
                    continue;
                }
                JsonElement node = parent.get(name);
                if (node == null || !node.isJsonObject()) {
                    node = new JsonObject();
                    parent.add(name, node);
                }
                parent = node.getAsJsonObject();
                name = segment;
            }
            if (value == null) {
                parent.remove(name);
            } else {
                parent.add(name, new Gson().toJsonTree(value));
            }
        }
    }

    /** Hands the node's current value to the listener once; an absent node gives null values. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        JsonElement node;
        synchronized (database) {
            node = database.holder.get("root");
            for (String segment : path.split("/")) {
                if (segment.isEmpty() || node == null) {
                    continue;
                }
                node = node.isJsonObject() ? node.getAsJsonObject().get(segment) : null;
            }
            node = node == null ? null : node.deepCopy();
        }
        listener.onDataChange(new DataSnapshot(node));
    }
}
