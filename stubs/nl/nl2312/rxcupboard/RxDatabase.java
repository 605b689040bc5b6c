/*
 * Stand-in for nl.nl2312.rxcupboard (not served here): queries, writes and a stream of changes
 * over a cupboard database. Changes are emitted on the thread that made them.
 */
package nl.nl2312.rxcupboard;

import android.database.sqlite.SQLiteDatabase;

import nl.qbusict.cupboard.Cupboard;
import nl.qbusict.cupboard.DatabaseCompartment;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxDatabase {
  private final Cupboard cupboard;
  private final DatabaseCompartment dc;
  private final Subject<DatabaseChange, DatabaseChange> changes =
      new SerializedSubject<>(PublishSubject.create());

  RxDatabase(Cupboard cupboard, SQLiteDatabase db) {
    this.cupboard = cupboard;
    this.dc = cupboard.withDatabase(db);
  }

  public <T> Observable<T> query(Class<T> entityClass, String selection, String... args) {
    return Observable.defer(() -> Observable.from(dc.query(entityClass).withSelection(selection, args).list()));
  }

  /** Inserts an entity without an id (emitting an insert) or updates the row with its id. */
  public <T> long put(T entity) {
    boolean insert = cupboard.withEntity((Class<T>) entity.getClass()).toContentValues(entity).getAsLong("_id") == null;
    long id = dc.put(entity);
    if (insert) {
      changes.onNext(DatabaseChange.insert(entity));
    }
    return id;
  }

  public <T> boolean delete(T entity) {
    boolean deleted = dc.delete(entity);
    if (deleted) {
      changes.onNext(DatabaseChange.delete(entity));
    }
    return deleted;
  }

  public <T> Observable<DatabaseChange<T>> changes(Class<T> entityClass) {
    return changes.filter(change -> entityClass.isInstance(change.entity()))
        .map(change -> (DatabaseChange<T>) change);
  }
}
