package com.obmelio.managersclub.applib.dao;

import java.util.List;

/**
 * Typed data-access contract. Implementations decide how key and value select records.
 */
public abstract class BaseDao<T> {
      public abstract void save(T t);
      public abstract void insertAll(List<T> t);
      public abstract List<T> findAll();
      public abstract T findByKey(String key, String value);
      public abstract void deleteByKey(String key, String Value);
}
