package annotations.lazy

import builtins.BuiltInNames
import descriptors.AnnotationDescriptor
import descriptors.Annotations
import javamodel.JavaAnnotation
import javamodel.JavaAnnotationOwner
import names.FqName
import resolve.AnnotationResolver

/**
 * A [Annotations] implementation which lazily transforms Java annotations.
 *
 * @property context The resolution context.
 * @property annotationOwner The Java annotation source from which Java annotations are obtained.
 * @property fromJava Flag passed to the resolver for each annotation.
 */
class LazyAnnotations(
    private val context: ResolveContext,
    private val annotationOwner: JavaAnnotationOwner,
    private val fromJava: Boolean = false
) : Annotations {
    /**
     * Memoized, so each Java annotation is resolved at most once across iterator and
     * findAnnotation calls.
     */
    private val annotationsMap =
        context.components.storageManager.createMemoizedFunction { annotation: JavaAnnotation ->
            AnnotationResolver.resolveAnnotation(annotation, context, fromJava)
        }

    /**
     * A Javadoc deprecation counts as an annotation because iterator appends a mapped Deprecated
     * descriptor for it.
     */
    override fun isEmpty() = annotationOwner.annotations.isEmpty() && !annotationOwner.isDeprecatedInJavaDoc

    /**
     * Annotations that resolve to null are dropped, and the mapped Deprecated entry is added last
     * only when found.
     */
    override fun iterator(): Iterator<AnnotationDescriptor> =
        annotationOwner.annotations.asSequence()
            .mapNotNull { annotationsMap(it) }
            .plus(AnnotationResolver.findMappedAnnotation(BuiltInNames.FqNames.JAVA_LANG_DEPRECATED, annotationOwner, context))
            .filterNotNull()
            .iterator()

    /**
     * The mapped lookup is the fallback both when no direct annotation exists and when it resolves
     * to null.
     */
    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? =
        when (val annotation = annotationOwner.findAnnotation(fqName)) {
            null -> null
            else -> annotationsMap(annotation)
        } ?: AnnotationResolver.findMappedAnnotation(fqName, annotationOwner, context)
}
