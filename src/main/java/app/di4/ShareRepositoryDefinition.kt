/*
 * Assembles ShareRepositoryImpl from the remote data source, user and identity repositories,
 * crypto utilities, the ShareCreator and the copy-via-link request factory.
 */
package app.di4

import app.share.link.ShareCopyViaLinkRequestFactory
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.repository.UserRepository
import locker.crypto.CryptoUtils
import org.koin.core.definition.Definition
import share.datasource.ShareRemoteDataSource
import share.factory.ShareCreator
import share.factory.ShareRepositoryImpl

/**
 * lazyOf wraps an already-resolved value, so the link request factory is fetched eagerly when this
 * single is built; the Lazy only satisfies the constructor's type. cryptoUtils is passed before
 * shareCreator, unlike the fetch order.
 */
internal val ShareRepositoryDefinition: Definition<ShareRepositoryImpl> = {
    val shareRemoteDataSource = get<ShareRemoteDataSource>()
    val userRepository = get<UserRepository>()
    val identityRepository = get<IdentityRepository>()
    val shareCreator = get<ShareCreator>()
    val cryptoUtils = get<CryptoUtils>()
    val shareCopyViaLinkRequestFactory = get<ShareCopyViaLinkRequestFactory>()
    ShareRepositoryImpl(
        shareRemoteDataSource,
        userRepository,
        identityRepository,
        cryptoUtils,
        shareCreator,
        lazyOf(shareCopyViaLinkRequestFactory)
    )
}
