/*
 * Pairs a user database with a UserQueries built over it, so both are created and held together.
 */
package app.storage;

import com.synotec.source.core.db.user.UserDatabase_Impl;

import userdata.UserQueries;

public final class UserDatabaseHolder {
    public final UserDatabase_Impl database;
    public final UserQueries dao;

    public UserDatabaseHolder(UserDatabase_Impl userDatabase_Impl) {
        this.database = userDatabase_Impl;
        this.dao = new UserQueries(userDatabase_Impl, 3);
    }
}
