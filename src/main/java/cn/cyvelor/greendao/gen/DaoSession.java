/*
 * Groups one DAO for each entity type over a single database and a single identity-scope setting.
 * The constructor clones each DaoConfig from the DaoMaster map, so every session gets its own
 * identity scope. It then builds each DAO on its clone and registers each DAO under its entity
 * class. The base class can then route generic entity calls to the right DAO. clear empties every
 * cache without touching the database, and the getters return the DAOs built in the constructor.
 */
package cn.cyvelor.greendao.gen;

import com.ixrovia.common.greenDao.entity.AllFormInfo;
import com.ixrovia.common.greenDao.entity.CourseInfo;
import com.ixrovia.common.greenDao.entity.CourseWareModel;
import com.ixrovia.common.greenDao.entity.DownLoadInfo;
import com.ixrovia.common.greenDao.entity.KeyValue;
import com.ixrovia.common.greenDao.entity.LiveFolderInfo;
import com.ixrovia.common.greenDao.entity.SourcesDownLoadInfo;
import com.ixrovia.common.greenDao.entity.TaskEntity;
import com.ixrovia.common.greenDao.entity.TiKuPracticeInfo;
import com.ixrovia.common.greenDao.entity.VideoLookInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

	/**
	 * Per-session config copies. Each copy owns the identity scope used by its DAO and emptied by
	 * clear.
	 */
	private final DaoConfig allFormInfoDaoConfig;
	private final DaoConfig courseInfoDaoConfig;
	private final DaoConfig courseWareModelDaoConfig;
	private final DaoConfig downLoadInfoDaoConfig;
	private final DaoConfig keyValueDaoConfig;
	private final DaoConfig liveFolderInfoDaoConfig;
	private final DaoConfig sourcesDownLoadInfoDaoConfig;
	private final DaoConfig taskEntityDaoConfig;
	private final DaoConfig tiKuPracticeInfoDaoConfig;
	private final DaoConfig videoLookInfoDaoConfig;

	/**
	 * Built once in the constructor; each getter returns the same instance for the life of the
	 * session.
	 */
	private final AllFormInfoDao allFormInfoDao;
	private final CourseInfoDao courseInfoDao;
	private final CourseWareModelDao courseWareModelDao;
	private final DownLoadInfoDao downLoadInfoDao;
	private final KeyValueDao keyValueDao;
	private final LiveFolderInfoDao liveFolderInfoDao;
	private final SourcesDownLoadInfoDao sourcesDownLoadInfoDao;
	private final TaskEntityDao taskEntityDao;
	private final TiKuPracticeInfoDao tiKuPracticeInfoDao;
	private final VideoLookInfoDao videoLookInfoDao;

	/**
	 * daoConfigMap must hold a config for each of the ten DAO classes, as DaoMaster registers
	 * them. The configs are cloned before the DAOs are created from them.
	 */
	public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		super(db);

		// Cloning keeps this session's identity scope apart from the master's config and from
		// other sessions built from the same map.
		allFormInfoDaoConfig = daoConfigMap.get(AllFormInfoDao.class).clone();
		// type decides caching. For example, IdentityScopeType.Session caches loaded entities,
		// while None does not.
		allFormInfoDaoConfig.initIdentityScope(type);

		courseInfoDaoConfig = daoConfigMap.get(CourseInfoDao.class).clone();
		courseInfoDaoConfig.initIdentityScope(type);

		courseWareModelDaoConfig = daoConfigMap.get(CourseWareModelDao.class).clone();
		courseWareModelDaoConfig.initIdentityScope(type);

		downLoadInfoDaoConfig = daoConfigMap.get(DownLoadInfoDao.class).clone();
		downLoadInfoDaoConfig.initIdentityScope(type);

		keyValueDaoConfig = daoConfigMap.get(KeyValueDao.class).clone();
		keyValueDaoConfig.initIdentityScope(type);

		liveFolderInfoDaoConfig = daoConfigMap.get(LiveFolderInfoDao.class).clone();
		liveFolderInfoDaoConfig.initIdentityScope(type);

		sourcesDownLoadInfoDaoConfig = daoConfigMap.get(SourcesDownLoadInfoDao.class).clone();
		sourcesDownLoadInfoDaoConfig.initIdentityScope(type);

		taskEntityDaoConfig = daoConfigMap.get(TaskEntityDao.class).clone();
		taskEntityDaoConfig.initIdentityScope(type);

		tiKuPracticeInfoDaoConfig = daoConfigMap.get(TiKuPracticeInfoDao.class).clone();
		tiKuPracticeInfoDaoConfig.initIdentityScope(type);

		videoLookInfoDaoConfig = daoConfigMap.get(VideoLookInfoDao.class).clone();
		videoLookInfoDaoConfig.initIdentityScope(type);

		// The DAOs are built after all configs are ready, and each receives this session.
		allFormInfoDao = new AllFormInfoDao(allFormInfoDaoConfig, this);
		courseInfoDao = new CourseInfoDao(courseInfoDaoConfig, this);
		courseWareModelDao = new CourseWareModelDao(courseWareModelDaoConfig, this);
		downLoadInfoDao = new DownLoadInfoDao(downLoadInfoDaoConfig, this);
		keyValueDao = new KeyValueDao(keyValueDaoConfig, this);
		liveFolderInfoDao = new LiveFolderInfoDao(liveFolderInfoDaoConfig, this);
		sourcesDownLoadInfoDao = new SourcesDownLoadInfoDao(sourcesDownLoadInfoDaoConfig, this);
		taskEntityDao = new TaskEntityDao(taskEntityDaoConfig, this);
		tiKuPracticeInfoDao = new TiKuPracticeInfoDao(tiKuPracticeInfoDaoConfig, this);
		videoLookInfoDao = new VideoLookInfoDao(videoLookInfoDaoConfig, this);

		// Maps the entity class to its DAO so that generic calls on the session, given only an
		// entity or class, reach the right DAO.
		registerDao(AllFormInfo.class, allFormInfoDao);
		registerDao(CourseInfo.class, courseInfoDao);
		registerDao(CourseWareModel.class, courseWareModelDao);
		registerDao(DownLoadInfo.class, downLoadInfoDao);
		registerDao(KeyValue.class, keyValueDao);
		registerDao(LiveFolderInfo.class, liveFolderInfoDao);
		registerDao(SourcesDownLoadInfo.class, sourcesDownLoadInfoDao);
		registerDao(TaskEntity.class, taskEntityDao);
		registerDao(TiKuPracticeInfo.class, tiKuPracticeInfoDao);
		registerDao(VideoLookInfo.class, videoLookInfoDao);
	}

	/**
	 * Empties every identity scope, so later loads read fresh rows instead of cached objects.
	 * Table data is not changed.
	 */
	public void clear() {
		allFormInfoDaoConfig.clearIdentityScope();
		courseInfoDaoConfig.clearIdentityScope();
		courseWareModelDaoConfig.clearIdentityScope();
		downLoadInfoDaoConfig.clearIdentityScope();
		keyValueDaoConfig.clearIdentityScope();
		liveFolderInfoDaoConfig.clearIdentityScope();
		sourcesDownLoadInfoDaoConfig.clearIdentityScope();
		taskEntityDaoConfig.clearIdentityScope();
		tiKuPracticeInfoDaoConfig.clearIdentityScope();
		videoLookInfoDaoConfig.clearIdentityScope();
	}

	/**
	 * Returns the DAO built in the constructor; this and the getters below return the same object
	 * for the life of the session.
	 */
	public AllFormInfoDao getAllFormInfoDao() {
		return allFormInfoDao;
	}

	public CourseInfoDao getCourseInfoDao() {
		return courseInfoDao;
	}

	public CourseWareModelDao getCourseWareModelDao() {
		return courseWareModelDao;
	}

	public DownLoadInfoDao getDownLoadInfoDao() {
		return downLoadInfoDao;
	}

	public KeyValueDao getKeyValueDao() {
		return keyValueDao;
	}

	public LiveFolderInfoDao getLiveFolderInfoDao() {
		return liveFolderInfoDao;
	}

	public SourcesDownLoadInfoDao getSourcesDownLoadInfoDao() {
		return sourcesDownLoadInfoDao;
	}

	public TaskEntityDao getTaskEntityDao() {
		return taskEntityDao;
	}

	public TiKuPracticeInfoDao getTiKuPracticeInfoDao() {
		return tiKuPracticeInfoDao;
	}

	public VideoLookInfoDao getVideoLookInfoDao() {
		return videoLookInfoDao;
	}

}
