/*
 * Builds a single-process DataStore from a serializer, migrations, a coroutine scope and a
 * function that produces the file.
 */
package datastore.core;

import java.util.List;

import collections.Lists;

import coroutines.CoroutineScope;

import functions.Function0;

import handler.CorruptionHandler;
import handler.StorageCoordinator;

import intrinsics.Intrinsics;

public final class DataStoreFactory {
    public static final DataStoreFactory INSTANCE = new DataStoreFactory();

    // The given corruption handler is used; a new StorageCoordinator is passed on only when none is given.
    public final DataStore create(Serializer serializer, CorruptionHandler corruptionHandler, List migrations, CoroutineScope scope, Function0 produceFile) {
        // These checks run before anything is built; corruptionHandler is the only parameter
        // allowed to be null.
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        Intrinsics.checkNotNullParameter(migrations, "migrations");
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(produceFile, "produceFile");
        // MigrationsHelper combines all migrations into one entry, which is wrapped in a
        // one-element list. produceFile is passed first.
        return new SingleProcessDataStore(produceFile, serializer, Lists.listOf(MigrationsHelper.INSTANCE.fromMigrations(migrations)), corruptionHandler != null ? corruptionHandler : new StorageCoordinator(), scope);
    }
}
