/*
 * Static metadata ObjectBox uses for the PeopleJuticeBean entity: name, entity id, class, database
 * name, cursor factory, id getter and one Property per field. The getters of the shared __INSTANCE
 * return these constants, and PeopleJuticeBeanCursor reads its property ids from here when writing
 * rows.
 */
package com.talvetra.biz.pop.db.bean;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "PeopleJuticeBean".
 */
public final class PeopleJuticeBean_ implements EntityInfo<PeopleJuticeBean> {

  public static final String __ENTITY_NAME = "PeopleJuticeBean";

  public static final int __ENTITY_ID = 1;

  public static final Class<PeopleJuticeBean> __ENTITY_CLASS = PeopleJuticeBean.class;

  public static final String __DB_NAME = "PeopleJuticeBean";

  public static final CursorFactory<PeopleJuticeBean> __CURSOR_FACTORY = new PeopleJuticeBeanCursor.Factory();

  public static final PeopleJuticeBean_.PeopleJuticeBeanIdGetter __ID_GETTER = new PeopleJuticeBean_.PeopleJuticeBeanIdGetter();

  /**
   * Must stay above the Property fields, which pass it in as their entity. Static initialisers run
   * in textual order, so moving it lower would hand them null.
   */
  public final static PeopleJuticeBean_ __INSTANCE = new PeopleJuticeBean_();

  /**
   * The arguments are ordinal, property id, type, name, the id flag and database name. Property
   * ids 1 to 3 match those declared in MyObjectBox.
   */
  public final static io.objectbox.Property<PeopleJuticeBean> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public final static io.objectbox.Property<PeopleJuticeBean> path = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "path");

  public final static io.objectbox.Property<PeopleJuticeBean> isPeoplePic = new io.objectbox.Property<>(__INSTANCE, 2, 3, boolean.class, "isPeoplePic");

  /**
   * Listed in ordinal order, 0 to 2.
   */
  @SuppressWarnings("unchecked")
  public final static io.objectbox.Property<PeopleJuticeBean>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
      id,
      path,
      isPeoplePic
  };

  public final static io.objectbox.Property<PeopleJuticeBean> __ID_PROPERTY = id;

  public io.objectbox.Property<PeopleJuticeBean> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public io.objectbox.Property<PeopleJuticeBean>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public Class<PeopleJuticeBean> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public CursorFactory<PeopleJuticeBean> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public IdGetter<PeopleJuticeBean> getIdGetter() {
    return __ID_GETTER;
  }

  public static final class PeopleJuticeBeanIdGetter implements IdGetter<PeopleJuticeBean> {
    @Override
    public long getId(PeopleJuticeBean entity) {
      // Reads the id straight from the entity. PeopleJuticeBeanCursor uses this getter both for
      // getId and before put.
      return entity.getId();
    }
  }
}
