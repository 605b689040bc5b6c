/*
 * Stand-in for nl.nl2312.rxcupboard (not served here): one insert or delete of an entity.
 */
package nl.nl2312.rxcupboard;

public abstract class DatabaseChange<T> {
  private final T entity;

  DatabaseChange(T entity) {
    this.entity = entity;
  }

  public T entity() {
    return entity;
  }

  static <T> DatabaseChange<T> insert(T entity) {
    return new DatabaseInsert<>(entity);
  }

  static <T> DatabaseChange<T> delete(T entity) {
    return new DatabaseDelete<>(entity);
  }

  public static final class DatabaseInsert<T> extends DatabaseChange<T> {
    DatabaseInsert(T entity) {
      super(entity);
    }
  }

  public static final class DatabaseDelete<T> extends DatabaseChange<T> {
    DatabaseDelete(T entity) {
      super(entity);
    }
  }
}
