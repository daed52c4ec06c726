// Stand-in for Realm's native database for JVM tests.
package io.realm;

import java.io.File;

/**
 * Names the Realm. As the file would, the stored objects belong to the name within the files
 * directory of the context given to Realm.init (so a new application's files directory starts empty).
 */
public class RealmConfiguration {
    final String path;

    private RealmConfiguration(String path) {
        this.path = path;
    }

    public static class Builder {
        private final File directory;
        private String name = "default.realm";

        public Builder() {
            directory = Realm.applicationContext != null ? Realm.applicationContext.getFilesDir() : null;
        }

        public Builder name(String filename) {
            name = filename;
            return this;
        }

        /** Accepted: objects kept in memory have no older schema to migrate. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        /** Accepted: any thread may write. */
        public Builder allowWritesOnUiThread(boolean allowWritesOnUiThread) {
            return this;
        }

        /** Accepted: any thread may query. */
        public Builder allowQueriesOnUiThread(boolean allowQueriesOnUiThread) {
            return this;
        }

        /** Accepted: every model class can be stored, whatever module lists it. */
        public Builder modules(Object baseModule, Object... additionalModules) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(directory != null ? new File(directory, name).getPath() : name);
        }
    }
}
