/*
 * Works out type-parameter lists and outer-type chains for class descriptors. collectOuterTypes
 * walks from a class outward through inner classes, and each level takes its own slice of one
 * shared type-argument list. getOuterTypeContext starts that walk at offset 0.
 * collectTypeParameters returns a class's declared parameters directly unless the class is inner
 * or sits inside a callable. In those cases it appends references to parameters gathered from
 * parent callables and the nearest enclosing function.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TypeParameterUtils {
    /**
     * The argument list is read innermost class first: each level consumes its own parameter count
     * starting at parametersCountFromParent. For Outer<A> with inner Inner<B> and arguments [Y,
     * X], Inner takes [0, 1) = [Y]. Recursion on Outer then uses offset 1 and count 2, takes [1,
     * 2) = [X], and matches the total so nothing is reported.
     */
    public static final ClassifierType collectOuterTypes(KotlinType argumentStart, ClassDescriptor descriptor, int parametersCountFromParent) {
        ClassifierType stackType;
        // A null or error descriptor ends the chain with null.
        if(descriptor != null && !DescriptorPredicates.isError(descriptor)) {
            int parametersCount = descriptor.getParameters().size() + parametersCountFromParent;
            if(descriptor.isInner()) {
                // subList needs parametersCount to be no larger than the argument count, otherwise
                // it throws IndexOutOfBoundsException.
                List<TypeArgument> argumentsTail = argumentStart.getArguments().subList(parametersCountFromParent, parametersCount);
                DeclarationDescriptor containingDeclaration = descriptor.getContainingDeclaration();
                // A container that is not a ClassDescriptor passes null, so the recursive call
                // returns null and the chain stops.
                ClassDescriptor outerType = containingDeclaration instanceof ClassDescriptor ? ((ClassDescriptor)containingDeclaration) : null;
                stackType = new ClassifierType(descriptor, argumentsTail, collectOuterTypes(argumentStart, outerType, parametersCount));
            }
            else {
                // A mismatch between counted parameters and supplied arguments is reported through
                // ErrorReporter, but the type is still built from the remaining arguments.
                if(parametersCount != argumentStart.getArguments().size()) {
                    ErrorReporter.report(descriptor);
                }

                stackType = new ClassifierType(descriptor, argumentStart.getArguments().subList(parametersCountFromParent, argumentStart.getArguments().size()), null);
            }

            return stackType;
        }

        return null;
    }

    // Declared parameters come first, followed by references to the ones captured from enclosing declarations
    @NotNull
    public static final List<TypeParameterDescriptor> collectTypeParameters(@NotNull ClassDescriptor classDescriptor) {
        Intrinsics.checkNotNullParameter(classDescriptor, "<this>");
        List<TypeParameterDescriptor> parameters = classDescriptor.getParameters();
        Intrinsics.checkNotNullExpressionValue(parameters, "declaredTypeParameters");
        // A plain class not nested in a callable has nothing captured, so its declared list is
        // returned as is.
        if(!classDescriptor.isInner() && !(classDescriptor.getContainingDeclaration() instanceof CallableDescriptor)) {
            return parameters;
        }

        IterableSource source = DescriptorUtils.getParents(classDescriptor);
        List parameterList = null;
        // Walks the parents and keeps those ClassDescriptorFilter accepts (callables). It then
        // applies NotSpecialDescriptorFilter through filterNot and flattens each remaining
        // parent's type parameters with TypeParametersExtractor. Filtering for callables first is
        // what makes that extractor's cast hold.
        List eventTypeParameterDescriptors = SequenceUtils.toList(SequenceUtils.flatMap(SequenceUtils.filterNot(SequenceUtils.filter(source, ClassDescriptorFilter.INSTANCE), NotSpecialDescriptorFilter.INSTANCE), TypeParametersExtractor.INSTANCE));
        // Second pass over the parents to find the first FunctionDescriptor; value stays null if
        // none is found.
        Iterator<DeclarationDescriptor> iterator = DescriptorUtils.getParents(classDescriptor).iterator();
        Object value;
        while(true) {
            if(!iterator.hasNext()) {
                value = null;
                break;
            }

            value = iterator.next();
            if(value instanceof FunctionDescriptor) {
                break;
            }
        }

        FunctionDescriptor function = value instanceof FunctionDescriptor ? ((FunctionDescriptor)value) : null;
        if(function != null) {
            TypeConstructor typeParams = function.getTypeConstructor();
            // No function, or a null type constructor, leaves parameterList null, and it is then
            // replaced by an empty list.
            if(typeParams != null) {
                parameterList = typeParams.getParameters();
            }
        }

        if(parameterList == null) {
            parameterList = EmptyLists.emptyList();
        }

        // With nothing captured from either source, the declared parameters are returned
        // unchanged.
        if(eventTypeParameterDescriptors.isEmpty() && parameterList.isEmpty()) {
            List<TypeParameterDescriptor> declaredParameters = classDescriptor.getParameters();
            Intrinsics.checkNotNullExpressionValue(declaredParameters, "declaredTypeParameters");
            return declaredParameters;
        }

        Iterable typeParameterDescriptors = CollectionsKt.plus(eventTypeParameterDescriptors, parameterList);
        // Capacity comes from collectionSizeOrDefault, using the collection size when known and 10
        // otherwise.
        Collection typeParameterDescriptors2 = new ArrayList<>(IterablesKt.collectionSizeOrDefault(typeParameterDescriptors, 10));
        Iterator typeParameterIterator = typeParameterDescriptors.iterator();
        while(typeParameterIterator.hasNext()) {
            TypeParameterDescriptor typeParameter = (TypeParameterDescriptor) typeParameterIterator.next();
            Intrinsics.checkNotNullExpressionValue(typeParameter, "it");
            // Every reference receives the declared parameter count. A class with 2 declared
            // parameters capturing 1 from an enclosing function returns 3 entries, and the
            // reference is built with 2.
            typeParameterDescriptors2.add(TypeParameterUtils.createTypeParameterRef(typeParameter, classDescriptor, parameters.size()));
        }

        return CollectionsKt.plus(parameters, typeParameterDescriptors2);
    }

    @Nullable
    public static final ClassifierType getOuterTypeContext(@NotNull KotlinType msg) {
        Intrinsics.checkNotNullParameter(msg, "<this>");
        // A classifier that is not a ClassDescriptor yields null, and collectOuterTypes then
        // returns null.
        ClassifierDescriptor classifier = msg.getConstructor().getClassifier();
        ClassDescriptor classDescriptor = classifier instanceof ClassDescriptor ? ((ClassDescriptor)classifier) : null;
        return TypeParameterUtils.collectOuterTypes(msg, classDescriptor, 0);
    }

    public static final TypeParameterReference createTypeParameterRef(TypeParameterDescriptor param, DeclarationDescriptor owner, int last) {
        return new TypeParameterReference(param, owner, last);
    }
}
