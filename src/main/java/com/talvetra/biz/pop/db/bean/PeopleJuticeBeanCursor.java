/*
 * ObjectBox cursor that writes PeopleJuticeBean rows. Factory creates one per transaction, and
 * getId reads the id through the getter from PeopleJuticeBean_. put packs the entity into one
 * native collect313311 call and copies the returned id back into the entity.
 */
package com.talvetra.biz.pop.db.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for Entity
 */
public final class PeopleJuticeBeanCursor extends Cursor<PeopleJuticeBean> {

  public static final PeopleJuticeBean_.PeopleJuticeBeanIdGetter ID_GETTER = PeopleJuticeBean_.__ID_GETTER;

  public final static int __ID_path = PeopleJuticeBean_.path.id;
  public final static int __ID_isPeoplePic = PeopleJuticeBean_.isPeoplePic.id;

  public static final class Factory implements CursorFactory<PeopleJuticeBean> {
    @Override
    public Cursor<PeopleJuticeBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new PeopleJuticeBeanCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }

  @Override
  public long getId(PeopleJuticeBean entity) {
    return ID_GETTER.getId(entity);
  }

  public PeopleJuticeBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, PeopleJuticeBean_.__INSTANCE, boxStore);
  }

  @Override
  public long put(PeopleJuticeBean entity) {
    String path = entity.getPath();
    // A property id of 0 marks the slot as unused, so a null path is not written.
    int __id0 = path != null ? __ID_path : 0;

    long __id = collect313311(cursor, entity.getId(), 3, __id0, path, 0, null, 0, null, 0, null,
        __ID_isPeoplePic, entity.isPeoplePic() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,0, 0, 0, 0);
    // Writing the returned id back lets a new entity, which has id 0, carry its assigned id after
    // put.
    entity.setId(__id);
    return __id;
  }
}
